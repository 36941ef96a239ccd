package app.callbacks;

import com.selvelix.pregnancytrackerapp22.diet.fragments.DietProfileFragment;

import layouts.DietProfileBinding;

/**
 * Function callback selected by mode. Mode 0 shows consumed calories on a DietProfileFragment. Any
 * other mode passes the argument to the pending request of a p1.c0_2 while holding its lock g.
 */
public final class DietProfileInvokeHandler implements zp.k_2 {
    public final Object target;
    public final int mode;

    public DietProfileInvokeHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke(Object target) {
        switch (mode) {
            case 0:
                DietProfileFragment fragment = (DietProfileFragment)this.target;
                Integer consumes = (Integer) target;

                DietProfileBinding binding = fragment.binding;
                if (binding != null) {
                    // A null value is shown as "null", because String.valueOf(Object) is used.
                    binding.consumedText.setText(String.valueOf(consumes));
                }
                return kp.d0_2.a;
            default:
                p1.c0_2 popular_content_repository = (p1.c0_2)this.target;

                // All reads and writes of the request happen under lock g.
                synchronized (popular_content_repository.g) {
                    p1.c0_2.a_2 last_request = popular_content_repository.i;
                    // The request and its key must be non-null. getClass() throws
                    // NullPointerException otherwise.
                    last_request.getClass();
                    Object key = last_request.b;
                    key.getClass();
                    int generation = last_request.d;
                    i0.y_2<Object> value_container = last_request.c;

                    // Creates and registers the container on first use for this key
                    if (value_container == null) {
                        value_container = new i0.y_2<>(null);
                        last_request.c = value_container;
                        // The container is stored and registered before b is called, so b always
                        // receives a non-null container.
                        last_request.f.m(key, value_container);
                        kp.d0_2 unit = kp.d0_2.a;
                    }
                    last_request.b(target, generation, key, value_container);
                }
                return kp.d0_2.a;
        }
    }
}
