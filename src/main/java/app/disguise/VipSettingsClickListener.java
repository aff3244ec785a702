/*
 * Forwards a view click to the owner's purchase method, so any view given this listener starts a
 * purchase through its PurchaseCallback.
 */
package app.disguise;

import android.view.View;

import com.calculator.app.hider.space.core.VipSettingsActivity;

//点击后触发购买
public final class VipSettingsClickListener implements View.OnClickListener {
    public final VipSettingsActivity.PurchaseCallback owner;

    public VipSettingsClickListener(VipSettingsActivity.PurchaseCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.purchase();
    }
}
