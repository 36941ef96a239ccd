/*
 * Builds the data binding for the home progress dialog layout and lists other mappers in
 * getDependencies. layoutIds maps R.layout.hp_dialog_home_progress to local index 1. For that
 * layout, the single-view getBinding checks the root's tag and collects 14 views by VIEW_IDS. It
 * then wraps them in a HomeProgressDialogBinding, stores the binding on the view and calls rebind.
 * The array overload never builds a binding and returns null.
 */
package com.selvelix.pregnancytrackerapp22.homeprogress;

import tasks.StateHolder;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selnodex.a_2;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.selvelix.pregnancytrackerapp22.R;
import com.selvelix.pregnancytrackerapp22.utils.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.List;

import bindings.HomeProgressDialogBinding;

import w4.AdWaterfall;
import w4.BinderMapper;
import w4.BindingComponent;

public class DataBinderMapperImpl extends BinderMapper {
    public static final SparseIntArray layoutIds = new SparseIntArray(1);

    static {
        // Index 1 is the only case the switch below handles. Every other layout id reads back as 0
        // and gets null.
        layoutIds.put(R.layout.hp_dialog_home_progress, 1);
    }

    public DataBinderMapperImpl() {
    }

    @Override
    public final List<BinderMapper> getDependencies() {
        ArrayList<BinderMapper> result = new ArrayList<BinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.selvelix.pregnancytrackerapp22.selnodex.DataBinderMapperImpl());
        result.add(new com.selvelix.pregnancytrackerapp22.base.DataBinderMapperImpl());
        return result;
    }
    @Override
    public final AdWaterfall getBinding(BindingComponent component, View view,
                                   int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                a_2.h("view must have a tag");
            } else {
                switch (localizedLayoutId) {
                    case  1: {
                        // The tag must equal this exact string. Any other tag goes to
                        // StateHolder.reportInvalid, breaks out of the switch and ends in return
                        // null.
                        if ("layout/hp_dialog_home_progress_0".equals(tag)) {
                            Object viewIds = HomeProgressDialogBinding.VIEW_IDS;
                            SparseIntArray viewIdArray = HomeProgressDialogBinding.VIEW_IDS;
                            // Collect the layout's views into their binding slots
                            Object[] boundViews = new Object[14];
                            // Fills slots 0 to 13 from the view tree using the VIEW_IDS table.
                            // Slot 0 is later cast to RelativeLayout, and the other slots are cast
                            // to the widget types the binding constructor takes. A slot whose view
                            // has another type throws ClassCastException here.
                            AdWaterfall.collectViews(view, boundViews, viewIdArray, true);
                            FrameLayout frameLayout10 = (FrameLayout) boundViews[10];
                            ImageView imageView2 = (ImageView) boundViews[2];
                            TextView textView13 = (TextView) boundViews[13];
                            ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) boundViews[12];
                            FrameLayout frameLayout8 = (FrameLayout) boundViews[8];
                            LinearLayout linearLayout = (LinearLayout) boundViews[1];
                            ImageView imageView4 = (ImageView) boundViews[4];
                            CircularProgressIndicator progressIndicator = (CircularProgressIndicator) boundViews[6];
                            ConstraintLayout constraintLayout = (ConstraintLayout) boundViews[5];
                            TextView textView11 = (TextView) boundViews[11];
                            TextView textView9 = (TextView) boundViews[9];
                            FrameLayout frameLayout3 = (FrameLayout) boundViews[3];
                            TextView textView7 = (TextView) boundViews[7];
                            // Arguments follow the constructor's parameter order, not the slot
                            // numbers. For example, slot 10 is passed first and slot 7 last.
                            HomeProgressDialogBinding binding = new HomeProgressDialogBinding(component, view,
                                    frameLayout10, imageView2, textView13, shimmerLayout, frameLayout8, linearLayout,
                                    imageView4, progressIndicator, constraintLayout, textView11, textView9,
                                    frameLayout3, textView7);
                            // -1L sets all 64 bits of dirtyFlags while the binding is being
                            // attached. The value is replaced by 1L before the first rebind.
                            binding.dirtyFlags = -1L;
                            ((RelativeLayout) boundViews[0]).setTag(null);
                            // Slot 0's plain tag has just been cleared. The binding is now
                            // attached to the view under the R.ListItemIds.dataBinding key.
                            view.setTag(R.ListItemIds.dataBinding, binding);
                            // dirtyFlags is set to 1L while holding the binding's monitor, before
                            // rebind runs.
                            synchronized (binding) {
                                binding.dirtyFlags = 1L;
                            }
                            // rebind runs only after the binding is stored on the view. The same
                            // binding is then returned to the caller.
                            binding.rebind();
                            return binding;
                        }
                        StateHolder.reportInvalid(tag, "The tag for hp_dialog_home_progress is invalid. Received: ");
                        break;
                    }
                }
            }
        }
        return null;
    }
    @Override
    public final AdWaterfall getBinding(BindingComponent component, View[] views,
                                       int layoutId) {
        // Multi-view roots are never bound here. After this guard and the optional null-tag check,
        // the method returns null.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                a_2.h("view must have a tag");
            }
        }
        return null;
    }
}
