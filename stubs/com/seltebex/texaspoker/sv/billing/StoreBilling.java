package com.seltebex.texaspoker.sv.billing;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Stands in for the app-store billing service through which the shop sells chip and coin packages.
 * There is no store here: a purchase answers "unpaid" (not completed) unless a test has called
 * setPaidForTest(true); then it completes with a new order id and purchase token, which the shop
 * sends to the game server for verification.
 */
public class StoreBilling {

	public interface OnPurchaseListener {
		/** order is null when the purchase was not completed. */
		void onPurchaseFinished(String productId, Order order);
	}

	public static class Order {
		public final String orderId;
		public final String productId;
		public final String token;

		Order(String orderId, String productId, String token) {
			this.orderId = orderId;
			this.productId = productId;
			this.token = token;
		}
	}

	private static boolean sPaid = false;

	/** For tests only: whether purchases complete. */
	public static void setPaidForTest(boolean paid) {
		sPaid = paid;
	}

	/** Buys productId; the answer comes later on the main thread, as from the store. */
	public static void purchase(final String productId, final OnPurchaseListener listener) {
		final Order order = sPaid
				? new Order(UUID.randomUUID().toString(), productId, UUID.randomUUID().toString()) : null;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onPurchaseFinished(productId, order);
			}
		});
	}
}
