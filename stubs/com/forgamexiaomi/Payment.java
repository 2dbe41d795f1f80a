// Stand-in for the channel SDK's billing (not rebuilt): a payment is unpaid unless a test's own
// call set it to pay or to cancel.
package com.forgamexiaomi;

import android.app.Activity;
import android.util.Log;

import com.forgamexiaomi.entity.GameRoleInfo;
import com.forgamexiaomi.entity.OrderInfo;

public class Payment {
    public enum Outcome { UNPAID, PAID, CANCELLED }

    private static final Payment INSTANCE = new Payment();

    private Outcome outcome = Outcome.UNPAID;
    private int orders;

    public static Payment getInstance() { return INSTANCE; }

    public void setOutcome(Outcome outcome) { this.outcome = outcome; }

    public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
        Log.i("Payment", "pay " + order + " " + role);
        if (outcome == Outcome.PAID) {
            Platform.getInstance().getPayNotifier().onSuccess("sdk-" + ++orders, order.getCpOrderID(), order.getExtrasParams());
        } else if (outcome == Outcome.CANCELLED) {
            Platform.getInstance().getPayNotifier().onCancel(order.getCpOrderID());
        } else {
            Platform.getInstance().getPayNotifier().onFailed(order.getCpOrderID(), "unpaid", "");
        }
    }
}
