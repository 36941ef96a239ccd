package app.tasks;

/**
 * Обратный вызов {@link com.facebook.f_2.b_2}, который ничего не делает.
 */
public final class EmptyCallback implements com.facebook.f_2.b_2 {
    public EmptyCallback() {}

    /**
     * The response is ignored, so any value, including null, is accepted.
     */
    @Override
    public final void a(com.facebook.j_2 response) {
        // пустая реализация
    }
}
