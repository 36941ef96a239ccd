/*
 * Keeps a ConsentLoader reference while acting as its consent load listener, with no callback code
 * of its own.
 */
package app.ads;

public final class ConsentCallbackAdapter implements ConsentLoader.ConsentLoadListener {
    public final ConsentLoader consentLoader;

    public ConsentCallbackAdapter(ConsentLoader consentLoader) {
        this.consentLoader = consentLoader;
    }
}
