/*
 * Generic callback that receives either a typed result or an error message with its cause.
 */
package app.callbacks2;

public interface Callback<T> {
    void onSuccess(T result);

    void onError(String message, Exception cause);
}
