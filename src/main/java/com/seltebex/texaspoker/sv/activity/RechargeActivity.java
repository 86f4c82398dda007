package com.seltebex.texaspoker.sv.activity;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.billing.StoreBilling;
import com.seltebex.texaspoker.sv.communication.ByteHashMap;
import com.seltebex.texaspoker.sv.model.Constant;
import com.seltebex.texaspoker.sv.model.PersonInformation;
import com.seltebex.texaspoker.sv.model.VipCard;
import com.seltebex.texaspoker.sv.util.CommonResources;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.CommonUI;
import com.seltebex.texaspoker.sv.util.DialogTools;
import com.seltebex.texaspoker.sv.util.Game;
import com.seltebex.texaspoker.sv.util.HttpReceive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The shop. Four pages: chip and coin packages, bought through the app store and then verified by
 * the server, and VIP cards and expressions, bought with gold over the socket (0x1011, answered by
 * 0x402E). Extras: "WhichPage" (page index 0 to 3), "RechargeProp" (open on expressions),
 * "FromHallView" (opened from the hall, which may lead on to the person view).
 */
public class RechargeActivity extends BaseActivity {

	/**
	 * Page indices follow the TABS order and are the values of the "WhichPage" extra.
	 */
	private static final int PAGE_CHIPS = 0;
	private static final int PAGE_COINS = 1;
	private static final int PAGE_VIP = 2;
	private static final int PAGE_EMOTICONS = 3;
	private static final int[] TABS = { R.id.shop_tab_chips, R.id.shop_tab_coins, R.id.shop_tab_vip,
			R.id.shop_tab_emoticons };

	private ListView mListView;
	private RechargePropAdapter mPropAdapter;
	private DialogTools mDialogTools;
	private int mPage = PAGE_CHIPS;
	private boolean mFromHallView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopview);
		mFromHallView = getIntent().getBooleanExtra("FromHallView", false);
		// "RechargeProp" wins over "WhichPage". A "WhichPage" value other than 0 to 2 falls
		// through to the expression list in showPage.
		mPage = getIntent().getBooleanExtra("RechargeProp", false) ? PAGE_EMOTICONS
				: getIntent().getIntExtra("WhichPage", PAGE_CHIPS);
		mDialogTools = new DialogTools(this);
		// One adapter for both prop pages; showPage empties and refills it.
		mPropAdapter = new RechargePropAdapter(this, SplashView.isHDDevice ? R.layout.shop_lv_item_hd
				: R.layout.shop_lv_item);
		mListView = (ListView) findViewById(R.id.shop_lv);
		mListView.setOnItemClickListener(onItemClick);
		for (int i = 0; i < TABS.length; i++) {
			final int tab = i;
			CommonUI.setupViewOnClickListener(this, TABS[i], new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showPage(tab);
				}
			});
		}
		CommonUI.setupViewOnClickListener(this, R.id.shop_back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The VIP card and expression lists come from the config files; fetch them if missing.
		if (Game.getHomeModel().getmListVipCard() == null || Game.getHomeModel().getmListExpression() == null) {
			loadPropData();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Set on every resume, so socket replies reach this activity's handler again after another
		// screen had been in front.
		Game.getSocketService().setOnSocketHandler(mHandler);
		showMoney();
		// Reopens the page shown last, or the one from the extras on first start.
		showPage(mPage);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		DialogTools.setDialogToolsNull(mDialogTools);
	}

	private void showPage(int page) {
		mPage = page;
		for (int i = 0; i < TABS.length; i++) {
			findViewById(TABS[i]).setBackgroundColor(getResources().getColor(
					i == page ? R.color.shop_tab_on : R.color.shop_tab_off));
		}
		if (page == PAGE_CHIPS || page == PAGE_COINS) {
			// The "from" keys must match the keys packages() puts in each map.
			mListView.setAdapter(new SimpleAdapter(this, packages(page), R.layout.shop_chips_item,
					new String[] { "image", "amount", "price" }, new int[] { R.id.shop_chips_item_iv,
							R.id.shop_chips_item_amount_tv, R.id.shop_chips_item_price_tv }));
		} else {
			mPropAdapter.clear();
			// VIP cards and expressions are both VipCard lists.
			ArrayList<VipCard> cards = page == PAGE_VIP ? Game.getHomeModel().getmListVipCard()
					: Game.getHomeModel().getmListExpression();
			// A list still missing from the config gives an empty page rather than a crash.
			if (cards != null) {
				mPropAdapter.addAll(cards);
			}
			mListView.setAdapter(mPropAdapter);
		}
	}

	/** The chip or coin packages, each with its store product id under "id". */
	private List<HashMap<String, Object>> packages(int page) {
		int[] amounts = getResources().getIntArray(page == PAGE_CHIPS ? R.array.shop_chips_amount
				: R.array.shop_coins_amount);
		String[] prices = getResources().getStringArray(page == PAGE_CHIPS ? R.array.shop_chips_price
				: R.array.shop_coins_price);
		String unit = getString(page == PAGE_CHIPS ? R.string.chip : R.string.shop_btn_gold);
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < amounts.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			// Ids are built from the array position, so the first chip package is "chips_1" and
			// the third coin package "coins_3". The order of the amount arrays must match the
			// store's product ids. The price array must be at least as long as the amount array.
			map.put("id", (page == PAGE_CHIPS ? "chips_" : "coins_") + (i + 1));
			map.put("image", page == PAGE_CHIPS ? R.drawable.gift_chips : R.drawable.gift_coins);
			map.put("amount", CommonResources.getInstance().getChangeDataFormat(amounts[i]) + " " + unit);
			map.put("price", prices[i]);
			list.add(map);
		}
		return list;
	}

	private void showMoney() {
		PersonInformation person = Game.getHomeModel().getPersionModel();
		if (person != null) {
			CommonUI.setTextViewString(this, R.id.shop_chips_tv, getString(R.string.shop_my_chips,
					CommonResources.getInstance().getChangeDataFormat(person.getGameMoney())));
			CommonUI.setTextViewString(this, R.id.shop_gold_tv, getString(R.string.shop_my_gold,
					CommonResources.getInstance().getChangeDataFormat(person.getGameGold())));
		}
	}

	private AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
		@Override
		@SuppressWarnings("unchecked")
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Object item = parent.getItemAtPosition(position);
			// VipCard rows are bought with gold over the socket; the chip and coin maps go to the
			// store.
			if (item instanceof VipCard) {
				buyWithGold((VipCard) item);
			} else {
				StoreBilling.purchase((String) ((HashMap<String, Object>) item).get("id"), onPurchase);
			}
		}
	};

	private void buyWithGold(final VipCard card) {
		final PersonInformation person = Game.getHomeModel().getPersionModel();
		if (person == null) {
			return;
		}
		// A sell price that is not a number throws NumberFormatException here.
		if (person.getGameGold() < Long.parseLong(card.getSellgold())) {
			CommonTools.showHintShort(this, R.string.shop_gold_short);
			return;
		}
		mDialogTools.showSureCancelAlertDialog(getString(R.string.shop_buy_confirm, card.getName(), card.getSellgold()),
				getString(R.string.gift_buy), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Quantity 1, and the receiver list holds only the buyer's own id.
						Game.getSocketService().buyProperty(card.getPropType(), Integer.parseInt(card.getId()), (byte) 1,
								new int[] { person.getUserId() });
					}
				});
	}

	private StoreBilling.OnPurchaseListener onPurchase = new StoreBilling.OnPurchaseListener() {
		@Override
		public void onPurchaseFinished(String productId, StoreBilling.Order order) {
			// A null order means nothing was paid, so nothing is sent for verification.
			if (order == null) {
				CommonTools.showHintShort(RechargeActivity.this, R.string.shop_purchase_unpaid);
				return;
			}
			// The server checks the order with the store and credits the package.
			PersonInformation person = Game.getHomeModel().getPersionModel();
			String url = Uri.parse(Constant.PURCHASE_VERIFY_URL).buildUpon()
					.appendQueryParameter("uid", String.valueOf(person != null ? person.getUserId() : 0))
					.appendQueryParameter("orderid", order.orderId)
					.appendQueryParameter("productid", order.productId)
					.appendQueryParameter("token", order.token).build().toString();
			CommonTools.httpRequest(mHandler, url, HttpReceive.Command_Request_PurchaseVerification);
		}
	};

	/** Socket replies (what 1, command in arg1) and the purchase verification answer. */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 16430 is 0x402E, the reply to a gold purchase; the prop type is stored under key 1.
			if (msg.what == 1 && msg.arg1 == 16430 && msg.obj instanceof ByteHashMap) {
				byte propType = ((ByteHashMap) msg.obj).getByte((byte) 1);
				// VIP and experience cards (types 1 and 2) are used from the person view, so a buyer
				// who came from the hall is offered the way there.
				if ((propType == 1 || propType == 2) && mFromHallView) {
					showGotoPersonViewDlg();
				} else {
					CommonTools.showHintShort(getApplicationContext(), R.string.shop_toast_buy_success);
				}
				// Runs after both branches, since a gold purchase changes the balance either way.
				showMoney();
			} else if (msg.what == 1 && msg.arg1 == 16484 && Game.getHomeModel().isPay()) {
				// The first recharge is done: its award, as the hall and the table show it.
				CommonResources.getInstance().loadUserInfo();
				firstRechargeAward();
				Game.getHomeModel().setPay(false);
			} else if (msg.what == HttpReceive.Msg_Verify_Result) {
				Bundle data = msg.getData();
				PersonInformation person = Game.getHomeModel().getPersionModel();
				// A missing or empty value leaves the balance as it is; text that is not a number
				// makes parseLong throw.
				if (person != null && !TextUtils.isEmpty(data.getString("gameMoney"))) {
					person.setGameMoney(Long.parseLong(data.getString("gameMoney")));
				}
				if (person != null && !TextUtils.isEmpty(data.getString("gameGold"))) {
					person.setGameGold(Long.parseLong(data.getString("gameGold")));
				}
				showMoney();
				String result = data.getString("verifyResult");
				// Shows the server's own text when it gives one, and the generic message
				// otherwise.
				CommonTools.showHintShort(RechargeActivity.this,
						TextUtils.isEmpty(result) ? getString(R.string.shop_purchase_done) : result);
			} else if (msg.what == HttpReceive.Msg_NetWork_Broken) {
				CommonTools.showHintShort(RechargeActivity.this, R.string.shop_verify_failed);
			}
		}
	};
}
