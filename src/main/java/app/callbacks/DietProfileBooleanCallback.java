/*
 * Keeps the metric and imperial switches of the diet profile opposite each other from a single
 * Boolean: true checks metric and unchecks imperial, and false does the reverse. Each switch is
 * set only while the fragment still has a binding. The callback returns Unit so it fits a Kotlin
 * one-argument function.
 */
package app.callbacks;

import android.widget.CompoundButton;

import com.selvelix.pregnancytrackerapp22.diet.fragments.DietProfileFragment;

import com.selvelix.pregnancytrackerapp22.diet.databinding.DietFragmentProfileBinding;

public final class DietProfileBooleanCallback implements kotlin.jvm.functions.Function1 {
    public final DietProfileFragment fragment;

    public DietProfileBooleanCallback(DietProfileFragment dietProfileFragment) {
        this.fragment = dietProfileFragment;
    }

    @Override
    public final Object invoke(Object value) {
        Boolean bool = (Boolean) value;
        DietProfileFragment dietProfileFragment = this.fragment;
        DietFragmentProfileBinding dietProfileBinding = dietProfileFragment.getBinding();
        if (dietProfileBinding != null) {
            CompoundButton metricSwitch = dietProfileBinding.metricSwitch;
            metricSwitch.setChecked(bool.booleanValue());
        }
        DietFragmentProfileBinding dietProfileBinding2 = dietProfileFragment.getBinding();
        if (dietProfileBinding2 != null) {
            dietProfileBinding2.imperialSwitch.setChecked(!bool.booleanValue());
        }
        return kotlin.Unit.INSTANCE;
    }
}
