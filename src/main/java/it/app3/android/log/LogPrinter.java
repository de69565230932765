/*
 * Output sink for AppLog; receives a priority from 0 to 4, a tag and a message.
 */
package it.app3.android.log;

public interface LogPrinter
{

    void println(int priority, String tag, String message);

}
