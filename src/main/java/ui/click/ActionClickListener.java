/*
 * Click listener bound to one ClickItem: on each click, whichever view fired it, it calls the
 * owner's handle with that stored item.
 */
package ui.click;

import android.view.View;

import app.network3.ClickItem;

public final class ActionClickListener implements View.OnClickListener {

    public final ActionHandler owner;
    public final ClickItem action;

    public ActionClickListener(ActionHandler owner, ClickItem clickItem) {
        this.owner = owner;
        action = clickItem;
    }

    @Override
    public final void onClick(View view) {
        owner.handle(action);
    }
}
