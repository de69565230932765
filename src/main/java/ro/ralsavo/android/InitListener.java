/*
 * Callback that AppInitTask invokes once the API client has been initialized.
 */
package ro.ralsavo.android;

public interface InitListener {

    void onComplete();

}
