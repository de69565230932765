/*
 * Holds one binary part for a POST: form name, raw bytes and content type, which buildRequest
 * wraps in a ByteArrayBody.
 */
package it.app3.android.libs.network;

public class BinaryParam
{
    private String name;
    private byte data[];
    private String contentType;

    public BinaryParam(String name, byte data[], String contentType)
    {
        this.name = name;
        this.data = data;
        this.contentType = contentType;
    }

    public String getName()
    {
        return name;
    }

    public byte[] getData()
    {
        return data;
    }

    public String getContentType()
    {
        return contentType;
    }

}
