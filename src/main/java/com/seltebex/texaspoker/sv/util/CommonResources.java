/*
 * Helpers for a poker client. They turn chip amounts into strings with dot thousands separators,
 * decimal commas or K/M suffixes, and parse those strings back. They map server byte codes (cards
 * 1–52, player action states, hand ranks 1–10, avatar index) to Android resource ids or
 * suit-and-rank text. They decode, scale and rotate bitmap resources in RGB_565, and pick chip and
 * pot colours from an amount's leading group of digits. They also read login preferences, manage
 * one wake lock and start background threads for AmfService loads. One lazily created instance
 * holds the wake lock and the suit and rank tables; wakeupLock must run before requireWakeLock or
 * releaseWakeLock do anything.
 */
package com.seltebex.texaspoker.sv.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.communication.AmfService;

import java.io.InputStream;
import java.text.DecimalFormat;

public class CommonResources {

	private static final String TAG = "CommonResources";
	
	/**
	 * Set once by getInstance and then reused for every later call.
	 */
	private static CommonResources instance = null;
	
	/**
	 * Created by wakeupLock only while null, so the flags from the first call win and later flags
	 * are ignored.
	 */
	private PowerManager.WakeLock wakeLock = null;
	
	/**
	 * Suit symbols, indexed 0–3. getPokerType picks the index from the block of 13 card codes the
	 * code falls in.
	 */
	private String[] pokerFlowerType = { "♦", "♣", "♥", "♠" };
	
	/**
	 * Ranks in ascending order with the ace last at index 12, so the first code of each 13-card
	 * block maps to index 12.
	 */
	private String[] pokerNum = { "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K", "A"  };
	
	private CommonResources(){
		
	}
	
	/**
	 * Checks for null, then locks on the TAG constant and checks again, so two racing first
	 * callers build only one instance.
	 */
	public static CommonResources getInstance(){
		if(instance == null){
			synchronized(TAG){
				if(instance == null){
					instance = new CommonResources();
				}
			}
		}
		
		return instance;
	}
	
	// 千位分隔符使用点号
	public String getChangeDataFormat(long data) {
		// Example: 1234567 becomes "1,234,567" and then "1.234.567". The comma comes from the
		// default locale's grouping, and replace swaps only commas.
		return String.format("%,d", data).replace(',', '.');
	}
	
	public String cutChangeDataFormat(String data){
		// Only swaps the separators back, for example "1.234.567" to "1,234,567". It returns a
		// string and does no parsing.
		return data.replace('.', ',');
	}
	
	public String getChange2DataFormat(float data) {
		// Rounds to two decimals and uses a decimal comma, for example 3.456f gives "3.46" and
		// then "3,46".
		return String.format("%.2f",data).replace('.', ',');
	}

	/**
	 * Integer division chooses the branch, so the thresholds are 1,000,000 and 1,000. Example:
	 * 2,500,000 gives 2.5 and then "2,5M", 1,234 gives 1.234 and then "1,23K", and 999 gives
	 * "999". Negative amounts fail both tests and print as plain digits.
	 */
	public String setUnit(long data) {
		// A float keeps about seven significant digits, so very large amounts lose precision
		// before the division.
		float temp = data;

		// "#.##" prints at most two decimals and drops trailing zeros, so 2,000,000 gives "2M" and
		// not "2.00M".
		DecimalFormat df = new DecimalFormat("#.##");
		String unit;
		if (data / 1000000 > 0) {
			temp = temp / 1000000;
			unit = df.format(temp) + "M";
		} else if (data / 1000 > 0) {
			temp = temp / 1000;
			unit = df.format(temp) + "K";
		} else {
			unit = "" + data;
		}
		return unit.replace('.',',');
	}

	/**
	 * Reverses setUnit. Example: "2,5M" becomes "2.5M", then 2.5 times 1,000,000 gives 2500000.
	 * Null returns 0. A parse failure is logged and leaves the result at 0. The plain branch
	 * accepts only a whole number with no separators.
	 */
	public long getUnit(String unit) {
		if(unit == null){
			return 0;
		}
		int index;
		long data = 0;
		float temp = 0;
		// Turns the decimal comma written by setUnit back into a dot so Float.parseFloat can read
		// it.
		unit = unit.replace(',', '.');
		if (unit.endsWith("M")) {
			index = unit.lastIndexOf('M');
			unit = unit.substring(0, index);
			
			try {
				temp = Float.parseFloat(unit);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The cast truncates toward zero. Because setUnit kept only two decimals, "1,23K"
			// comes back as about 1230, not the original 1234.
			data = (long)(temp * 1000000);
		}else if (unit.endsWith("K")) {
			index = unit.lastIndexOf('K');
			unit = unit.substring(0, index);
		
			try {
				temp = Float.parseFloat(unit);
			} catch (Exception e) {
				e.printStackTrace();
			}
			data = (long)(temp * 1000);
		}else {
			try {
				data = Long.parseLong(unit);
			} catch (Exception e) {
				e.printStackTrace();
			}
			data = 1 * data;
		}
		
		return data;
	}
	
	/**
	 * Anything but "facebook" in login_mode counts as a visitor, including a missing key, which
	 * reads as the "" default.
	 */
	public boolean isVisitorLogin(Context ctx){
		return !getUserInfo(ctx, "login_infos", "login_mode", "").equals("facebook");
	}
	
	/**
	 * Opens the named preferences file in private mode and returns defValue when the key is
	 * absent.
	 */
	public String getUserInfo(Context ctx, String sharedPrefName, String key, String defValue){
		SharedPreferences usrInfo = ctx.getSharedPreferences(sharedPrefName, Context.MODE_PRIVATE);
		return usrInfo.getString(key, defValue);
	}
	
	/**
	 * Must run before requireWakeLock and releaseWakeLock, which do nothing while the lock is
	 * null. The lock is tagged with TAG.
	 */
	public void wakeupLock(Context ctx, int nFlag){
		PowerManager powerManager = (PowerManager) ctx
				.getSystemService(Context.POWER_SERVICE);
		if (wakeLock == null) {
			wakeLock = powerManager.newWakeLock(nFlag, TAG);
		}
	}
	
	/**
	 * Acquires with no timeout, so the lock stays held until releaseWakeLock runs.
	 */
	public void requireWakeLock(){
		if(wakeLock != null){
			wakeLock.acquire();
		}
	}
	
	/**
	 * Wake locks are reference-counted by default: each acquire needs its own release, and
	 * releasing a lock that is not held throws a RuntimeException.
	 */
	public void releaseWakeLock(){
		if(wakeLock != null){
			wakeLock.release();
		}
	}
	
	/**
	 * Codes other than 0 and 1 fall back to the default photo. getLogoRes uses the same mapping.
	 */
	public int getLogoResource(byte nLogIndex){
		int nLogoRes = R.drawable.personinfo_photo;
		
		switch (nLogIndex) {
		case 0:
			// 男
			nLogoRes = R.drawable.personinfo_photo;
			break;
		case 1:
			// 女
			nLogoRes = R.drawable.personinfo_photo_female;
			break;
		default:
			break;
		}
		
		return nLogoRes;
	}
	
	public int getSystemTarDensityDpi(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();

		int densityDpi = dm.densityDpi;

		return densityDpi;
	}
	
	/**
	 * Decodes the raw resource in RGB_565, which has no alpha channel and uses two bytes per
	 * pixel. It stretches the image to exactly mywidth by myheight without keeping the aspect
	 * ratio, then sets the display density as the drawable's target so it is not rescaled again.
	 * The id must name a decodable image, since a null decode cannot be scaled.
	 */
	public BitmapDrawable getNewDrawable(Activity context, int id, int mywidth, int myheight){
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		Bitmap bitmapOrg = BitmapFactory.decodeStream(context.getResources().openRawResource(id), null, opt);
		Bitmap bmp = Bitmap.createScaledBitmap(bitmapOrg, mywidth, myheight, true);
		// createScaledBitmap can return the source itself when the size already matches. Recycling
		// it then would leave the drawable holding a recycled bitmap, so the source is recycled
		// only when a distinct copy exists.
		if(bitmapOrg != null && bmp != bitmapOrg && !bitmapOrg.isRecycled()){
			bitmapOrg.recycle();
		}
		BitmapDrawable drawable = new BitmapDrawable(bmp);
		drawable.setTargetDensity(getSystemTarDensityDpi(context));
		return drawable;
	}

	public int getLogoRes(byte byLogoRes){
		int logo_res = R.drawable.personinfo_photo;
		
		switch (byLogoRes) {
		case 0:
			// 男
			logo_res = R.drawable.personinfo_photo;
			break;
		case 1:
			// 女
			logo_res = R.drawable.personinfo_photo_female;
			break;
		default:
			break;
		}
		
		return logo_res;
	}

	/**
	 * Scale factors are target size over source size, for example 200x100 to 100x100 gives 0.5 and
	 * 1.0. The source bitmap is not recycled, so the caller keeps ownership of both.
	 */
	public Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		
		Matrix matrix = new Matrix();
		float scaleWidth = ((float)width / w);
		float scaleHeight = ((float)height / h);
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap newBmp = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
		
		return newBmp;
	}
	
	/**
	 * Opens the raw resource only to fill the TypedValue with its density. It then sets
	 * inTargetDensity to that same density, so decodeResource does no density scaling and the
	 * bitmap keeps its stored pixel size.
	 */
	public Bitmap decodeResource(Resources res, int id) {
		TypedValue value = new TypedValue();
		res.openRawResource(id, value);

		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inTargetDensity = value.density;
		return BitmapFactory.decodeResource(res, id, opts);
	}
	
	/**
	 * Maps action state codes 2–6 and the blind codes 101 and 102 to string ids. Any other code
	 * returns 0, which callers must check before looking up a string.
	 */
	public int getPlayerStatusResId(byte state){
		int nRes = 0;
		switch (state) {
		case 2:
			nRes = R.string.status_xx_follow;
			break;
		case 3:
			nRes = R.string.status_xx_raise;
			break;
		case 4:
			nRes = R.string.status_xx_fold;
			break;
		case 5:
			nRes = R.string.status_allin;
			break;
		case 6:
			nRes = R.string.status_xx_check;
			break;
		case 101:
			nRes = R.string.status_small_blind;
			break;
		case 102:
			nRes = R.string.status_big_blind;
			break;
		default:
			break;
		}
		
		return nRes; 
	}

	/**
	 * Card codes 1–52 map to the drawables of the same number. Any other byte, including 0 and
	 * negative values, falls back to poker_52.
	 */
	public int getPokerResId(byte n){
		int pokerResId;
		switch (n) {
		case 1:
			pokerResId = R.drawable.poker_1;
			break;
		case 2:
			pokerResId = R.drawable.poker_2;
			break;
		case 3:
			pokerResId = R.drawable.poker_3;
			break;
		case 4:
			pokerResId = R.drawable.poker_4;
			break;
		case 5:
			pokerResId = R.drawable.poker_5;
			break;
		case 6:
			pokerResId = R.drawable.poker_6;
			break;
		case 7:
			pokerResId = R.drawable.poker_7;
			break;
		case 8:
			pokerResId = R.drawable.poker_8;
			break;
		case 9:
			pokerResId = R.drawable.poker_9;
			break;
		case 10:
			pokerResId = R.drawable.poker_10;
			break;
		case 11:
			pokerResId = R.drawable.poker_11;
			break;
		case 12:
			pokerResId = R.drawable.poker_12;
			break;
		case 13:
			pokerResId = R.drawable.poker_13;
			break;
		case 14:
			pokerResId = R.drawable.poker_14;
			break;
		case 15:
			pokerResId = R.drawable.poker_15;
			break;
		case 16:
			pokerResId = R.drawable.poker_16;
			break;	
		case 17:
			pokerResId = R.drawable.poker_17;
			break;
		case 18:
			pokerResId = R.drawable.poker_18;
			break;
		case 19:
			pokerResId = R.drawable.poker_19;
			break;
		case 20:
			pokerResId = R.drawable.poker_20;
			break;
		case 21:
			pokerResId = R.drawable.poker_21;
			break;
		case 22:
			pokerResId = R.drawable.poker_22;
			break;
		case 23:
			pokerResId = R.drawable.poker_23;
			break;
		case 24:
			pokerResId = R.drawable.poker_24;
			break;
		case 25:
			pokerResId = R.drawable.poker_25;
			break;
		case 26:
			pokerResId = R.drawable.poker_26;
			break;
		case 27:
			pokerResId = R.drawable.poker_27;
			break;
		case 28:
			pokerResId = R.drawable.poker_28;
			break;
		case 29:
			pokerResId = R.drawable.poker_29;
			break;
		case 30:
			pokerResId = R.drawable.poker_30;
			break;	
		case 31:
			pokerResId = R.drawable.poker_31;
			break;
		case 32:
			pokerResId = R.drawable.poker_32;
			break;
		case 33:
			pokerResId = R.drawable.poker_33;
			break;
		case 34:
			pokerResId = R.drawable.poker_34;
			break;
		case 35:
			pokerResId = R.drawable.poker_35;
			break;
		case 36:
			pokerResId = R.drawable.poker_36;
			break;
		case 37:
			pokerResId = R.drawable.poker_37;
			break;
		case 38:
			pokerResId = R.drawable.poker_38;
			break;
		case 39:
			pokerResId = R.drawable.poker_39;
			break;
		case 40:
			pokerResId = R.drawable.poker_40;
			break;	
		case 41:
			pokerResId = R.drawable.poker_41;
			break;
		case 42:
			pokerResId = R.drawable.poker_42;
			break;
		case 43:
			pokerResId = R.drawable.poker_43;
			break;
		case 44:
			pokerResId = R.drawable.poker_44;
			break;
		case 45:
			pokerResId = R.drawable.poker_45;
			break;
		case 46:
			pokerResId = R.drawable.poker_46;
			break;
		case 47:
			pokerResId = R.drawable.poker_47;
			break;
		case 48:
			pokerResId = R.drawable.poker_48;
			break;
		case 49:
			pokerResId = R.drawable.poker_49;
			break;
		case 50:
			pokerResId = R.drawable.poker_50;
			break;	
		case 51:
			pokerResId = R.drawable.poker_51;
			break;	
		case 52:
			pokerResId = R.drawable.poker_52;
			break;	
		default:
			pokerResId = R.drawable.poker_52;
			break;
		}	
		
		return pokerResId;
	}
	
	/**
	 * For codes 1–52, the suit index is (n-1)/13 and the rank index is ((n-1)%13+12)%13, so each
	 * block starts with the ace. Examples: 1 gives ♦A, 2 gives ♦2, 14 gives ♣A, 27 gives ♥A and 52
	 * gives ♠K. Out-of-range codes give ♠K, matching the poker_52 fallback in getPokerResId.
	 */
	public String getPokerType(byte n){
		String pokerType;
		switch (n) {
		case 1:
			pokerType = pokerFlowerType[0] + pokerNum[12];
			break;
		case 2:
			pokerType = pokerFlowerType[0] + pokerNum[0];
			break;
		case 3:
			pokerType = pokerFlowerType[0] + pokerNum[1];
			break;
		case 4:
			pokerType = pokerFlowerType[0] + pokerNum[2];
			break;
		case 5:
			pokerType = pokerFlowerType[0] + pokerNum[3];
			break;
		case 6:
			pokerType = pokerFlowerType[0] + pokerNum[4];
			break;
		case 7:
			pokerType = pokerFlowerType[0] + pokerNum[5];
			break;
		case 8:
			pokerType = pokerFlowerType[0] + pokerNum[6];
			break;
		case 9:
			pokerType = pokerFlowerType[0] + pokerNum[7];
			break;
		case 10:
			pokerType = pokerFlowerType[0] + pokerNum[8];
			break;
		case 11:
			pokerType = pokerFlowerType[0] + pokerNum[9];
			break;
		case 12:
			pokerType = pokerFlowerType[0] + pokerNum[10];
			break;
		case 13:
			pokerType = pokerFlowerType[0] + pokerNum[11];
			break;
		case 14:
			pokerType = pokerFlowerType[1] + pokerNum[12];
			break;
		case 15:
			pokerType = pokerFlowerType[1] + pokerNum[0];
			break;
		case 16:
			pokerType = pokerFlowerType[1] + pokerNum[1];
			break;
		case 17:
			pokerType = pokerFlowerType[1] + pokerNum[2];
			break;
		case 18:
			pokerType = pokerFlowerType[1] + pokerNum[3];
			break;
		case 19:
			pokerType = pokerFlowerType[1] + pokerNum[4];
			break;
		case 20:
			pokerType = pokerFlowerType[1] + pokerNum[5];
			break;
		case 21:
			pokerType = pokerFlowerType[1] + pokerNum[6];
			break;
		case 22:
			pokerType = pokerFlowerType[1] + pokerNum[7];
			break;
		case 23:
			pokerType = pokerFlowerType[1] + pokerNum[8];
			break;
		case 24:
			pokerType = pokerFlowerType[1] + pokerNum[9];
			break;	
		case 25:
			pokerType = pokerFlowerType[1] + pokerNum[10];
			break;
		case 26:
			pokerType = pokerFlowerType[1] + pokerNum[11];
			break;
		case 27:
			pokerType = pokerFlowerType[2] + pokerNum[12];
			break;
		case 28:
			pokerType = pokerFlowerType[2] + pokerNum[0];
			break;
		case 29:
			pokerType = pokerFlowerType[2] + pokerNum[1];
			break;
		case 30:
			pokerType = pokerFlowerType[2] + pokerNum[2];
			break;	
		case 31:
			pokerType = pokerFlowerType[2] + pokerNum[3];
			break;
		case 32:
			pokerType = pokerFlowerType[2] + pokerNum[4];
			break;
		case 33:
			pokerType = pokerFlowerType[2] + pokerNum[5];
			break;
		case 34:
			pokerType = pokerFlowerType[2] + pokerNum[6];
			break;
		case 35:
			pokerType = pokerFlowerType[2] + pokerNum[7];
			break;
		case 36:
			pokerType = pokerFlowerType[2] + pokerNum[8];
			break;
		case 37:
			pokerType = pokerFlowerType[2] + pokerNum[9];
			break;
		case 38:
			pokerType = pokerFlowerType[2] + pokerNum[10];
			break;
		case 39:
			pokerType = pokerFlowerType[2] + pokerNum[11];
			break;
		case 40:
			pokerType = pokerFlowerType[3] + pokerNum[12];
			break;
		case 41:
			pokerType = pokerFlowerType[3] + pokerNum[0];
			break;	
		case 42:
			pokerType = pokerFlowerType[3] + pokerNum[1];
			break;	
		case 43:
			pokerType = pokerFlowerType[3] + pokerNum[2];
			break;	
		case 44:
			pokerType = pokerFlowerType[3] + pokerNum[3];
			break;
		case 45:
			pokerType = pokerFlowerType[3] + pokerNum[4];
			break;
		case 46:
			pokerType = pokerFlowerType[3] + pokerNum[5];
			break;
		case 47:
			pokerType = pokerFlowerType[3] + pokerNum[6];
			break;
		case 48:
			pokerType = pokerFlowerType[3] + pokerNum[7];
			break;
		case 49:
			pokerType = pokerFlowerType[3] + pokerNum[8];
			break;
		case 50:
			pokerType = pokerFlowerType[3] + pokerNum[9];
			break;	
		case 51:
			pokerType = pokerFlowerType[3] + pokerNum[10];
			break;	
		case 52:
			pokerType = pokerFlowerType[3] + pokerNum[11];
			break;	
		default:
			pokerType = pokerFlowerType[3] + pokerNum[11];
			break;
		}	
		
		return pokerType;
	}
	
	/**
	 * Hand rank codes run from 1, the royal flush, to 10, the high card. Unknown codes return 0,
	 * meaning no string resource.
	 */
	public int getWinnerPokerType(byte winer){
		int maxPokerType;
		switch (winer) {
		case 1:
			maxPokerType = R.string.poker_royal_flush;
			break;
		case 2:
			maxPokerType = R.string.poker_straight_flush;
			break;
		case 3:
			maxPokerType = R.string.poker_four_of_a_kind;
			break;
		case 4:
			maxPokerType = R.string.poker_full_house;
			break;
		case 5:
			maxPokerType = R.string.poker_full_flush;
			break;
		case 6:
			maxPokerType = R.string.poker_straight;
			break;
		case 7:
			maxPokerType = R.string.poker_three_of_a_kind;
			break;
		case 8:
			maxPokerType = R.string.poker_two_pair;
			break;
		case 9:
			maxPokerType = R.string.poker_one_pair;
			break;	
		case 10:
			maxPokerType = R.string.poker_highest_cart;
			break;	
		default:
			maxPokerType = 0;
			break;
		}	
		
		return maxPokerType;	
	}
	
	/**
	 * Uses the same 1–10 codes as getWinnerPokerType but returns the string resources whose names
	 * end in 1. Unknown codes also return 0.
	 */
	public int getWinnerPokerType1(byte winer){
		int maxPokerType;
		switch (winer) {
		case 1:
			maxPokerType = R.string.poker_royal_flush1;
			break;
		case 2:
			maxPokerType = R.string.poker_straight_flush1;
			break;
		case 3:
			maxPokerType = R.string.poker_four_of_a_kind1;
			break;
		case 4:
			maxPokerType = R.string.poker_full_house1;
			break;
		case 5:
			maxPokerType = R.string.poker_full_flush1;
			break;
		case 6:
			maxPokerType = R.string.poker_straight1;
			break;
		case 7:
			maxPokerType = R.string.poker_three_of_a_kind1;
			break;
		case 8:
			maxPokerType = R.string.poker_two_pair1;
			break;
		case 9:
			maxPokerType = R.string.poker_one_pair1;
			break;	
		case 10:
			maxPokerType = R.string.poker_highest_cart1;
			break;	
		default:
			maxPokerType = 0;
			break;
		}	
		
		return maxPokerType;	
	}
	
	/**
	 * Decodes through getBitmap and then rotates about the origin. createBitmap fits the rotated
	 * image into a new bounding box, so angles that are not multiples of 90 produce a larger
	 * bitmap. The id must decode to a bitmap.
	 */
	public Drawable getRotateDrawable(Context ctx, int id, int degree) {
		Bitmap bitmapOrg = getBitmap(ctx, id);
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0, bitmapOrg.getWidth(), bitmapOrg.getHeight(), matrix, true);
		// createBitmap may hand back the source itself, for example at 0 degrees. The source is
		// recycled only when a separate rotated copy was made.
		if(bitmapOrg != null && resizedBitmap != bitmapOrg && !bitmapOrg.isRecycled()){
			bitmapOrg.recycle();
		}
		Drawable d = new BitmapDrawable(resizedBitmap);

		return d;
	}

	/**
	 * Unlike the resource overload, this leaves the caller's bitmap alone, so the caller keeps
	 * ownership of it.
	 */
	public Drawable getRotateDrawable(Bitmap bitmap, int degree){
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		Drawable d = new BitmapDrawable(resizedBitmap);

		return d;
	}
	
	/**
	 * Returns null when the resource cannot be decoded. Callers such as getRotateDrawable
	 * dereference the result without checking.
	 */
	public Bitmap getBitmap(Context ctx, int id) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		Bitmap bitmapOrg = BitmapFactory.decodeStream(ctx.getResources().openRawResource(id), null, opt);
		return bitmapOrg;
	}
	
	/**
	 * Divides by 1000 until the value is below 1000, so only the leading group of digits picks the
	 * colour. Example: 25,000 gives 25, which is green. 1,500,000 gives 1500 and then 1, which is
	 * white. 500 is orange. Zero and negative amounts are white.
	 */
	public int getChipDrawableRes(long chipValue){
		int nRes = R.drawable.chip_color_orange;
		while(chipValue >= 1000){
			chipValue /= 1000;
		}
		
		if(chipValue < 2){
		    nRes = R.drawable.chip_color_white;		    
		}else if(chipValue < 5){
		    nRes = R.drawable.chip_color_pink;		    
		}else if(chipValue < 10){
		    nRes = R.drawable.chip_color_red;
		}else if(chipValue < 20){
		    nRes = R.drawable.chip_color_yellow;
		}else if(chipValue < 50){
		    nRes = R.drawable.chip_color_green;
		}else if(chipValue < 100){
		    nRes = R.drawable.chip_color_blue;
		}else if(chipValue < 200){
		    nRes = R.drawable.chip_color_black;
		}else if(chipValue < 500){
		    nRes = R.drawable.chip_color_purple;
		}else{
			nRes = R.drawable.chip_color_orange;
		}
		
		return nRes;
	}
	
	/**
	 * Uses the same reduction as getChipDrawableRes. Example: 7,000 reduces to 7, which matches no
	 * branch and keeps the initial red. Values 500–999 give orange. Zero and negatives give white.
	 */
	public int getPotDrawableRes(long chipValue){
		int nRes = R.drawable.pot_color_red;
		while(chipValue >= 1000){
			chipValue /= 1000;
		}
		if(chipValue < 2){
			nRes = R.drawable.pot_color_white;
		}else if(chipValue < 5){
			nRes = R.drawable.pot_color_pink;		    
		}else if(chipValue >= 10){
			// 5 到 9 保持红色
			if(chipValue < 20){
			    nRes = R.drawable.pot_color_yellow;
			}else if(chipValue < 50){
			    nRes = R.drawable.pot_color_green;
			}else if(chipValue < 100){
			    nRes = R.drawable.pot_color_blue;
			}else if(chipValue < 200){
			    nRes = R.drawable.pot_color_black;
			}else if(chipValue < 500){
			    nRes = R.drawable.pot_color_purple;
			}else if(chipValue < 1000){
			    nRes = R.drawable.pot_color_orange;
			}
		}
		
		return nRes;
	}
	
	/**
	 * Static version of getBitmap for callers without the singleton. It also returns null on a
	 * failed decode.
	 */
	public static Bitmap readBitMap(Context context, int resId){
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		return BitmapFactory.decodeStream(context.getResources().openRawResource(resId), null, opt);
	}
	
	/**
	 * Decodes from the caller's stream and does not close it, so the caller still owns the stream.
	 */
	public static Bitmap readBitMap(Context ctx, InputStream is){
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		return BitmapFactory.decodeStream(is, null, opt);
	}
	
	/**
	 * Each call starts a new thread and returns at once, without a result. Repeated calls run
	 * their loads in parallel.
	 */
	public void loadUserInfoEx(){
    	new Thread(){
			@Override
			public void run() {
				AmfService.loadUserInfoEx();
			}
		}.start();
    }
    
	/**
	 * Works the same way as loadUserInfoEx but calls AmfService.loadUserInfo: a new thread per
	 * call, no result and no ordering between calls.
	 */
	public void loadUserInfo(){	    
		new Thread(){
			@Override
			public void run() {
				AmfService.loadUserInfo();
			}
		}.start();
    }

}
