/*
 * Shows and edits the player's profile: it fills the screen from the shared home model, then lets
 * the player change avatar, nickname and gender, and open a password-protected bank to move money
 * between wallet and bank. Avatar changes run gallery or camera, then crop, then a confirm dialog,
 * then a JPEG upload on a worker thread. Nickname changes go through an editable field or a choice
 * dialog, then a confirm dialog. Server calls run on background threads and report back through
 * Handlers that close the progress dialog or update dialogs on the UI thread. Bank replies arrive
 * on the socket handler and refresh both balances.
 */
package com.seltebex.texaspoker.sv.activity;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.aes.MD5Util;
import com.seltebex.texaspoker.sv.communication.AmfService;
import com.seltebex.texaspoker.sv.communication.ByteHashMap;
import com.seltebex.texaspoker.sv.communication.UtypeUtils;
import com.seltebex.texaspoker.sv.model.BankReq;
import com.seltebex.texaspoker.sv.model.CommonUtils;
import com.seltebex.texaspoker.sv.model.Constant;
import com.seltebex.texaspoker.sv.model.LevelModel;
import com.seltebex.texaspoker.sv.model.PersonInformation;
import com.seltebex.texaspoker.sv.util.CommonResources;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.CommonUI;
import com.seltebex.texaspoker.sv.util.Game;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * <p>
 * 修改个人信息界面。
 */
public class PersoninfoActivity extends BaseActivity {
	
	/**
	 * Tag passed to CommonTools.DebugLog for this screen's debug output.
	 */
	private static final String TAG = "PersoninfoActivity";
	
	private EditText mEditText = null;
	private ImageView mImageViewPhoto = null;
	
	// 个人信息头部图像
	private DisplayImageOptions mImageOptions = null;
	private ProgressBar levelBar;
	// 性别按钮
	private ImageButton sexBtn = null;
	// 性别标识
	private int sexId = 0;
	// 从相机取照片的requestCode
	private static final int PHOTO_FROM_CAMERA = 2;
	// 从画廊取照片的requestCode
	private static final int PHOTO_FROM_GALLERY = 1;
	// 从裁切取照片的requestCode
	private static final int PHOTO_PICK = 3;
	private Dialog mDlgSelcetPic;
	private Dialog mDlgSureChangePic;
	/**
	 * Picture chosen by setPicToView; changePicListener reads it later when the player confirms,
	 * so it must stay set until then.
	 */
	private Bitmap mBitmap;
	/**
	 * Temp file the camera writes into; createImageFile sets it and onActivityResult reads it when
	 * the camera returns.
	 */
	File mCurrentPhotoPath;
	private Dialog mDlgSelcetNick;
	/**
	 * True when the intent extra "toTableView" is set; in that case onCreate does not install
	 * serviceHandler on the socket service.
	 */
	private boolean isToTableView;
	/**
	 * Which nickname path the confirm dialog applies: 1 sends the typed nickname through
	 * updateUserInfo, 0 adopts the social-login nickname through changeToFbNick.
	 */
	private byte changeNickType;
	private Dialog mDlgSureChangeNick;
	private Dialog mDlgBankLogin;
	private EditText mEtPwd;
	/**
	 * Whether the bank password field currently shows plain text; bankBoxClick resets it to false
	 * for each new login dialog.
	 */
	private boolean pwdVisible;
	private Dialog mDlgBankSave;
	private Dialog mDlgSaveSuccess;
	/**
	 * Amount in game money of the last deposit or withdrawal request, kept so the success dialog
	 * can show it after the reply arrives.
	 */
	private long depoMoney;
	private EditText mEtSaveMoney;
	private ImageView mIvAmout;
	private TextView mTvMyMoney;
	private TextView mTvBankMoney;
	private TextView mTvTenThousand;
	private Dialog mDlgBankHelp;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		if(SplashView.isHDDevice){
			setContentView(R.layout.hallview_personinfo_hd);
		} else {
			setContentView(R.layout.hallview_personinfo);
		}

		// Read the flag first, because it decides whether this screen receives socket messages at
		// all.
		isToTableView = getIntent().getBooleanExtra("toTableView", false);
		if(!isToTableView){
			Game.getSocketService().setOnSocketHandler(serviceHandler);
		}
		// setupview must run before setGameInfo, which uses sexBtn, levelBar and mImageViewPhoto.
		// setGameInfo must also run before setLogintypeInfo, because it builds the mImageOptions
		// that the avatar load uses.
		setupview();
		setGameInfo();
		setLogintypeInfo();
		getProfileStatus();
		// Bank availability is queried in the background; bankHandler re-runs showBankBox once the
		// answer is in the model.
		hasBank();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Gallery result: for two device models the picked image is used directly, and for any
		// other model it goes through the crop activity first. A cancelled pick (null data) is
		// ignored.
		if(requestCode == PHOTO_FROM_GALLERY){
			// 相册返回
			Build bd = new Build();
			String model = bd.MODEL;
			if(data != null){
				if("Nexus 5".equals(model) || "Nexus 6".equals(model)){
					setPicToView(data);
				} else {
					startPhotoZoom(data.getData());
				}
			}
		} else if(requestCode == PHOTO_FROM_CAMERA && resultCode == RESULT_OK && mCurrentPhotoPath != null){
			// 拍照返回
			Uri uri = Uri.fromFile(mCurrentPhotoPath);
			// Camera result: the photo was written to mCurrentPhotoPath, so crop that file.
			startPhotoZoom(uri);
		} else if(requestCode == PHOTO_PICK && data != null){
			// 裁切结果
			setPicToView(data);
		}
	}

	public void startPhotoZoom(Uri uri) {
		// Asks the crop activity for a square 180x180 crop returned inline as a bitmap
		// ("return-data"), which setPicToView reads from the extras under "data" when the
		// PHOTO_PICK result arrives.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 180);
		intent.putExtra("outputY", 180);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, PHOTO_PICK);
	}

	/**
	 * 放置裁切后的照片
	 */
	private void setPicToView(Intent picdata) {
		// Two result shapes are handled. If the intent has extras, the bitmap is taken from them.
		// Otherwise the content Uri is resolved to a file path through the MediaStore DATA column
		// and decoded from disk.
		Bundle extras = picdata.getExtras();
		if (extras != null) {
			// 这里是有些拍照后的图片是直接存放到Bundle中的所以我们可以从这里面获取Bitmap图片
			mBitmap = extras.getParcelable("data");
			// A missing or undecodable image just ends the flow and shows no dialog.
			if (mBitmap == null) {
				return;
			}
		} else {
			Uri selectedImage = picdata.getData();
			if(selectedImage == null){
				return;
			}
			String[] filePathColumn = { MediaStore.Images.Media.DATA };
			Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
			if(cursor == null){
				return;
			}
			// Only the first row is read; the query on a single picked Uri is expected to return
			// one row.
			cursor.moveToFirst();
			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			String picturePath = cursor.getString(columnIndex);
			cursor.close();
			mBitmap = BitmapFactory.decodeFile(picturePath);
			if (mBitmap == null) {
				return;
			}
		}
		// 延迟500ms之后再显示确认对话框
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// Runs after a 500 ms delay on a Handler created on the UI thread, so the confirm
				// dialog opens on the main thread.
				showSureChangePicDlg();
			}
		}, 500);
	}

	private void updateUserInfo() {
		// 用户名字
		final String nickname = mEditText.getText().toString();
		// 用户性别

		String sex = null;
		// sexId 0 maps to "male" and 1 to "female"; any other value leaves gender null.
		if(sexId == 0){
			sex = "male";
		}else if(sexId == 1){
			sex = "female";
		}
		final String gender = sex;

		// 更新个人信息
		new Thread() {
			@Override
			public void run() {
				// Sends nickname and gender, then marks the nickname as custom ("1") while keeping
				// the current picture flag, then reloads the profile status so later permission
				// checks see the change.
				AmfService.updateUserInfo(nickname, gender, "");
				AmfService.setCustomProfileStatus("" + Game.getHomeModel().getProfileStatus().getPic_custom(), "1");
				AmfService.getCustomProfileStatus();
				// The local model is updated only after the server calls return, so the screen and
				// model stay on the old nickname until then.
				PersonInformation personInfo = Game.getHomeModel().getPersionModel();
				if(personInfo != null){
					personInfo.setNick(nickname);
					if("male".equals(gender)){
						personInfo.setSex((byte)0);
					} else if("female".equals(gender)){
						personInfo.setSex((byte)1);
					}
					// mHandler closes the progress dialog that was shown below, when the thread
					// started.
					mHandler.sendEmptyMessage(MSG_AMF_UPLOAD_USERINFO);
				}
			}
		}.start();
		showProgressDialogBase();
	}
		
	private void updateGender() {

		// Same mapping as updateUserInfo, but only gender is sent (empty nickname), with no
		// progress dialog and no status update.
		String sex = null;
		if(sexId == 0){
			sex = "male";
		}else if(sexId == 1){
			sex = "female";
		}
		final String gender = sex;
		
		new Thread() {
			@Override
			public void run() {
				AmfService.updateUserInfo("", gender, "");
			}
		}.start();
		// The local model changes right away on the UI thread, without waiting for the server
		// call.
		PersonInformation personInfo = Game.getHomeModel().getPersionModel();
		if(personInfo != null){
			if("male".equals(gender)){
				personInfo.setSex((byte)0);
			} else if("female".equals(gender)){
				personInfo.setSex((byte)1);
			}
		}
	}
	
	
	/**
	 * 上传头像
	 * @param bigPic
	 * @param smallPic
	 */
	private void uploadProfilePicture(final Object bigPic, final Object smallPic){
		// The progress dialog stays up until the worker posts MSG_AMF_UPLOAD_PICTURE to mHandler.
		showProgressDialogBase();
		new Thread(){
			@Override
			public void run() {
				AmfService.uploadProfilePicture(bigPic, smallPic);
				// Marks the picture as custom ("1") and keeps the current nickname flag, then
				// refreshes the status.
				AmfService.setCustomProfileStatus("1", "" + Game.getHomeModel().getProfileStatus().getNickname_custom());
				AmfService.getCustomProfileStatus();
				mHandler.sendEmptyMessage(MSG_AMF_UPLOAD_PICTURE);
			}
		}.start();
	}
	
	/**
	 * 获取bitmap的字节
	 * @param bit
	 * @return byte[]
	 */
	private byte[] getBitmapByte(Bitmap bit){		
		// Encodes the bitmap as JPEG at quality 60 into memory. If an IOException is caught the
		// result stays null.
		byte[] imgbt = null;
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			bit.compress(Bitmap.CompressFormat.JPEG, 60, out);
			out.flush();  
			imgbt = out.toByteArray();  
			out.close();  
			
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (OptionalDataException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return imgbt;
	}
	
	/**
	 * 初始化界面控件
	 */
	private void setupview(){
		// Looks up and wires the fixed views; the gender button gets a click handler only for
		// visitor accounts.
		mEditText = (EditText) findViewById(R.id.personinfo_name_et);
		mImageViewPhoto = (ImageView) findViewById(R.id.personinfo_photo);
		levelBar=(ProgressBar)findViewById(R.id.level_exp_pb);
		mImageViewPhoto.setOnClickListener(mClickListener);
		CommonUI.setupViewOnClickListener(this, R.id.settings_back_btn, mClickListener);
		CommonUI.setupViewOnClickListener(this, R.id.personinfo_name_et_btn, mClickListener);
		sexBtn = (ImageButton) findViewById(R.id.personinfo_set_sex);
		if(SplashView.s_bisVisitor){
			sexBtn.setOnClickListener(mClickListener);
		}
		// Called when the keyboard action is Done or Next. The field is locked again; if the text
		// is non-empty and differs from the model's nickname, the change is confirmed, otherwise
		// the old nickname is put back.
		mEditText.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if(actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT){
					setNickEtAction(false);
					if(!TextUtils.isEmpty(mEditText.getText())
							&& !mEditText.getText().toString().equals(Game.getHomeModel().getPersionModel().getNick())){
						showSureChangeNickDlg();
					} else {
						mEditText.setText(Game.getHomeModel().getPersionModel().getNick());
					}
				}
				// Returning false lets the default editor action handling continue.
				return false;
			}
		});
		// Shows the bank entry from whatever the model already holds; hasBank later refreshes it.
		showBankBox();
	}
	
	/**
	 * 从相冊获取圖片
	 */
	private void getPhotoFromGallery(){
		// ACTION_PICK over external images; the result comes back as PHOTO_FROM_GALLERY.
		Intent getAlbum = new Intent(Intent.ACTION_PICK, null);
		getAlbum.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startActivityForResult(getAlbum, PHOTO_FROM_GALLERY);
	}
	
	/**
	 * 从相机获取圖片
	 */
	private void getPhotoFromCamera(){
		Intent getCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Starts the camera only if some activity can handle the capture intent and the temp file
		// was created; otherwise nothing happens.
		if (getCamera.resolveActivity(getPackageManager()) != null) {
		    File photoFile = null;
		    try {
		        photoFile = createImageFile();
		    } catch (IOException ex) {
				ex.printStackTrace();
		    }
		    if (photoFile != null) {
		    	// EXTRA_OUTPUT makes the camera write to the file, so the PHOTO_FROM_CAMERA result
		    	// is read from mCurrentPhotoPath, not from the returned intent.
		    	getCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
		        startActivityForResult(getCamera, PHOTO_FROM_CAMERA);
		    }
		}
	}
	
	/**
	 * 创建文件，用于暂时存储相机fetch的照片
	 * @return 临时文件
	 * @throws IOException
	 */
	private File createImageFile() throws IOException {
	    // Create an image file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
	    
		// The timestamp prefix keeps names apart, and createTempFile adds its own random part and
		// the ".jpg" suffix.
		String imageFileName = "JPEG_" + timeStamp + "_";
	    File storageDir = Environment.getExternalStoragePublicDirectory(
	            Environment.DIRECTORY_PICTURES);
	    File image = File.createTempFile(
	        imageFileName,  /* prefix */
	        ".jpg",         /* suffix */
	        storageDir      /* directory */
	    );

	    // Stored so onActivityResult can find the photo after the camera activity returns.
	    mCurrentPhotoPath = image;
	    CommonTools.DebugLog(TAG, "mCurrentPhotoPath: " + mCurrentPhotoPath);
	    return image;
	}

	/*
	* 关于用户的登陆类显示各种信息
	*/
	private void setLogintypeInfo()
	{
		// Loads the current avatar. User type 1 uses the visitor photo URL for the user id; every
		// other type uses the social-login photo URL at size 100.
		PersonInformation personInfo = Game.getHomeModel().getPersionModel();
		if(personInfo != null){
			setNickEtAction(false);
			String url = null;
			// Without a model nothing is loaded and the default drawable set in setGameInfo stays.
			if(UtypeUtils.getUsertype(personInfo.getUtype()) == 1){
				int uid=personInfo.getUserId();
				url=Constant.getVisitorPhotoUrl(uid);
			}else{
				url = Constant.getFacebookPhotoUrl(Game.getHomeModel().getFacebookLoginModel().getFacebookName(), 100);
			}
			imageLoader.displayImage(url, mImageViewPhoto, mImageOptions);
		}
	}
	
	/**
	 * 个人游戏资料信息
	 */
	private void setGameInfo(){
		// Fills every stat view from the model. Nothing changes when the model is null.
		PersonInformation personInfo = Game.getHomeModel().getPersionModel();
		if(personInfo != null){
			String bestwin = personInfo.getBestWin();
			String nick = personInfo.getNick();
			long gameMoney = personInfo.getGameMoney();
			long gameGold = personInfo.getGameGold();
			short level = personInfo.getLevel();
			int win = personInfo.getWin();
			int lose = personInfo.getLose();
			int maxWinMoney = personInfo.getMaxWinMoney();
			byte sex = personInfo.getSex();
			
			setUserExp(personInfo);
			int resId = 0;
			// Sex 0 picks the male placeholder and button; any other value is treated as female
			// and sets sexId to 1.
			if(sex == 0){
				resId = R.drawable.personinfo_photo;
				sexBtn.setBackgroundResource(R.drawable.personinfo_male);
				sexId = 0;
			} else {
				resId = R.drawable.personinfo_photo_female;
				sexBtn.setBackgroundResource(R.drawable.personinfo_female);
				sexId = 1;
			}
			mImageViewPhoto.setImageResource(resId);
			// The same placeholder is used for an empty URL and for a failed load, so the avatar
			// never goes blank.
			mImageOptions = new DisplayImageOptions.Builder()
					.cacheInMemory(true).cacheOnDisc(true)
					.showImageForEmptyUri(resId)
					.showImageOnFail(resId)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
			
			CommonUI.setTextViewString(this, R.id.personinfo_name_et, nick );
			CommonUI.setTextViewString(this, R.id.personinfo_money, 
					CommonUtils.getInstance().getChangeDataFormat(gameMoney));
			CommonUI.setTextViewString(this, R.id.personinfo_level, level + "");
			CommonUI.setTextViewString(this, R.id.personinfo_id, personInfo.getUserId() + "");
			CommonUI.setTextViewString(this, R.id.personinfo_gold,
					"" + CommonUtils.getInstance().getChangeDataFormat1(gameGold));
			
			// Win rate is a percentage of games played, with 0 when no games were played. Example:
			// 3 wins and 1 loss give 3/4*100 = 75.
			int allgames = win + lose;
			float winPer = allgames == 0 ? 0 : (float)win / allgames * 100;
			String str = win + "/" + lose + "/" + getString(R.string.per, 
					CommonUtils.getInstance().getChange2DataFormat(winPer));
			
			CommonUI.setTextViewString(this, R.id.personinfo_win_tv, str + "");
			CommonUI.setTextViewString(this, R.id.personinfo_highest_win_money,
					CommonUtils.getInstance().getChangeDataFormat(maxWinMoney));
			// 最好成绩显示
			int [] bestCardArray = getBestwinCardResId(bestwin);
			// The hand-type entry at index 0 is not shown; only the five card images at indexes 1
			// to 5 are used.
			if(bestCardArray != null){
				CommonUI.setViewBackground(this, R.id.personinfo_handler_poker1, bestCardArray[1]);
				CommonUI.setViewBackground(this, R.id.personinfo_handler_poker2, bestCardArray[2]);
				CommonUI.setViewBackground(this, R.id.personinfo_handler_poker3, bestCardArray[3]);
				CommonUI.setViewBackground(this, R.id.personinfo_handler_poker4, bestCardArray[4]);
				CommonUI.setViewBackground(this, R.id.personinfo_handler_poker5, bestCardArray[5]);
			}
		}
	}
	
	
	/**
	 * The bar's maximum is the experience needed for the next level, and its progress is current
	 * experience; the text reads "experience/next".
	 */
	private void setUserExp(PersonInformation personInfo){
		if(personInfo!=null){
			int experience=personInfo.getExperience();
			short level=personInfo.getLevel();
			
			// Returns 0 when the level is not in the table, which gives the bar a maximum of 0.
			int nextLevelExp=getNextLevelExp(level);
			CommonUI.setTextViewString(this, R.id.level_rate, experience+"/"+nextLevelExp);
			levelBar.setMax(nextLevelExp);
			levelBar.setProgress(experience);
			if(SplashView.isHDDevice){
				levelBar.setProgressDrawable(getResources().getDrawable(R.drawable.hallview_exp_pb_hd));
			}
		}
	}
	

	/**
	 * Linear search of the level table for the matching level, returning its next-level
	 * experience.
	 */
	private int getNextLevelExp(short level){
		int nextLevelExp=0;
		ArrayList<LevelModel> levelInfo=Game.getHomeModel().getmLevelModel();
		if(levelInfo!=null){
			
			// Iterates a shallow clone, so the loop walks a fixed snapshot of the list.
			ArrayList<LevelModel> levelCopy=(ArrayList<LevelModel>)levelInfo.clone();
			for(LevelModel lm:levelCopy){
				if(lm.getLevel()==level){
					nextLevelExp=lm.getNextLevelExp();
					break;
				}
			}
		}
		return nextLevelExp;
	}
	
	/**
	 * set nick et action and appearance
	 * @param b if true you can click or enter EditText
	 */
	private void setNickEtAction(boolean b){
		// true turns the nickname into an editable field (background drawable, black text); false
		// makes it look like a label (transparent, white text) and blocks input.
		if(mEditText != null){
			if(b){
				mEditText.setBackgroundResource(R.drawable.personinfo_et);
				mEditText.setEnabled(true);
				mEditText.setTextColor(getResources().getColor(android.R.color.black));
			} else {
				mEditText.setBackgroundColor(getResources().getColor(android.R.color.transparent));
				mEditText.setEnabled(false);
				mEditText.setTextColor(getResources().getColor(android.R.color.white));
			}
		}
	}
	
	/**
	 * 解析牌字符串,返字牌res资源
	 */
	private int[] getBestwinCardResId(String bestwin){
		// 31120606070809
		if(checkTheStringIsNull(bestwin) || bestwin.length() < 10) return null;
		// The whole string must parse as a long, so text with non-digits is rejected before it is
		// sliced.
		try {
			Long.parseLong(bestwin);
		} catch (Exception e) {
			return null;
		}
		// Split into fixed two-digit fields: type [0,2), cards [2,4), [4,6), [6,8), [8,10), and
		// the fifth card takes everything from index 10 on. With exactly 10 digits the fifth field
		// is empty and the method returns null.
		String bestType = bestwin.substring(0, 2);
		String pokerone = bestwin.substring(2, 4);
		String pokertwo = bestwin.substring(4, 6);
		String pokerthree = bestwin.substring(6, 8);
		String pokerfour = bestwin.substring(8, 10);
		String pokerfive = bestwin.substring(10);

		if(checkTheStringIsNull(bestType) || checkTheStringIsNull(pokerone) || checkTheStringIsNull(pokertwo) || 
				checkTheStringIsNull(pokerthree) || checkTheStringIsNull(pokerfour) || checkTheStringIsNull(pokerfive)){
			return null;
		}
		
		// A zero in the type or in any card field means there is no recorded hand, and null is
		// returned.
		byte type = Byte.parseByte(bestType);
		byte one = Byte.parseByte(pokerone);
		byte two = Byte.parseByte(pokertwo);
		byte three = Byte.parseByte(pokerthree);
		byte four = Byte.parseByte(pokerfour);
		byte five = Byte.parseByte(pokerfive);
		if(type == 0 || one == 0 || two == 0 || three == 0 || four == 0 || five == 0){
			return null;
		}
		
		int typeResId 	= CommonResources.getInstance().getWinnerPokerType(type);
		int oneResId 	= CommonResources.getInstance().getPokerResId(one);
		int twoResId 	= CommonResources.getInstance().getPokerResId(two);
		int threeResId 	= CommonResources.getInstance().getPokerResId(three);
		int fourResId 	= CommonResources.getInstance().getPokerResId(four);
		int fiveResId 	= CommonResources.getInstance().getPokerResId(five);
		
		// Layout: index 0 is the hand-type drawable, indexes 1 to 5 are the card drawables in
		// string order.
		int [] cardResIds = new int [6];
		cardResIds[0] = typeResId;
		cardResIds[1] = oneResId;
		cardResIds[2] = twoResId;
		cardResIds[3] = threeResId;
		cardResIds[4] = fourResId;
		cardResIds[5] = fiveResId ;
		
		return cardResIds;
	}
	
    /**
     * True for null or the empty string. Whitespace counts as content.
     */
    private boolean checkTheStringIsNull(String checkString){ 
    	return checkString == null ||"".equals(checkString);
    }
    
	/**
	 * Fetches the rename and re-avatar permissions into the home model in the background;
	 * clickPhoto and clickNickPen read them later.
	 */
	private void getProfileStatus(){
		new Thread(){
			@Override
			public void run() {
				super.run();
				AmfService.getCustomProfileStatus();
			}
		}.start();
	}
	
	/**
	 * Visitors can only pick from the gallery, and only while a picture change is allowed. Other
	 * accounts get the three-choice dialog.
	 */
	private void clickPhoto(){
		if(SplashView.s_bisVisitor){
			if(Game.getHomeModel().getProfileStatus().isPicAbleChange()){
				getPhotoFromGallery();
			} else {
				showUnableChangeDlg(true);
			}
		} else {
			showSelectPicDlg();
		}
	}
	
	/**
	 * Tells the player that the photo (true) or nickname (false) cannot be changed yet. The day
	 * count is a fixed text value.
	 */
	private void showUnableChangeDlg(boolean isPhoto){
		View convert = LayoutInflater.from(this).inflate(R.layout.change_photo_unable_change_dialog, null);
		TextView tv = (TextView) convert.findViewById(R.id.dialog_msg);
		String days = "15";
		if(isPhoto){
			tv.setText(getString(R.string.change_photo_unable_change, days));
		} else {
			tv.setText(getString(R.string.change_nick_unable_change, days));
		}
		
		Dialog dialog = new Dialog(this, R.style.Theme_Style_Dialogstyle);
		int w = getResources().getDimensionPixelSize(R.dimen.layx336);
		int h = getResources().getDimensionPixelSize(R.dimen.layy148);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(w, h);
		dialog.setContentView(convert, params);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
	
	/**
	 * Three choices: camera, gallery, or revert to the account's own photo. The third label
	 * follows the user type.
	 */
	private void showSelectPicDlg(){
		View convert = LayoutInflater.from(this).inflate(R.layout.change_photo_select_dialog, null);
		Button btn1 = (Button) convert.findViewById(R.id.change_photo_button1);
		Button btn2 = (Button) convert.findViewById(R.id.change_photo_button2);
		Button btn3 = (Button) convert.findViewById(R.id.change_photo_button3);
		btn1.setOnClickListener(selectPicListener);
		btn2.setOnClickListener(selectPicListener);
		btn3.setOnClickListener(selectPicListener);
		
		int w = getResources().getDimensionPixelSize(R.dimen.layx356);
		int h = getResources().getDimensionPixelSize(R.dimen.layy124);
		// Defaults to type 0 when there is no model.
		byte photoType = 0;
		if(Game.getHomeModel().getPersionModel() != null){
			photoType = UtypeUtils.getUsertype(Game.getHomeModel().getPersionModel().getUtype());
		}
		if(photoType == 0){
			btn3.setText(R.string.use_tourist_photo);
		} else if(photoType == 1){
			btn3.setText(R.string.use_fb_photo);
		}
		mDlgSelcetPic = new Dialog(this, R.style.Theme_Style_Dialogstyle);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(w, h);
		mDlgSelcetPic.setContentView(convert, params);
		mDlgSelcetPic.setCanceledOnTouchOutside(true);
		mDlgSelcetPic.show();
	}
	
	/**
	 * The dialog is dismissed first, so any follow-up dialog opens alone.
	 */
	private OnClickListener selectPicListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			dismissDlg(mDlgSelcetPic);
			switch (v.getId()) {
			case R.id.change_photo_button1:
				if(Game.getHomeModel().getProfileStatus().isPicAbleChange()){
					// camera
					getPhotoFromCamera();
				} else {
					showUnableChangeDlg(true);
				}
				break;
			case R.id.change_photo_button2:
				if(Game.getHomeModel().getProfileStatus().isPicAbleChange()){
					// picture
					getPhotoFromGallery();
					
				} else {
					showUnableChangeDlg(true);
				}
				break;
			case R.id.change_photo_button3:
				// Reverting to the account photo skips the permission check that camera and
				// gallery go through.
				byte photoType = UtypeUtils.getUsertype(Game.getHomeModel().getPersionModel().getUtype());
				if(photoType == 0){// Tourist photo
					changeToTouristPhoto();
				} else if(photoType == 1){ // Fb photo
					changeToFbPhoto();
				}
				break;
			}
		}
	};
	/**
	 * Only the right (confirm) button uploads; the left button just closes the dialog and drops
	 * the picked bitmap.
	 */
	private OnClickListener changePicListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			dismissDlg(mDlgSureChangePic);
			switch (v.getId()) {
			case R.id.dialog_right_btn:
				setProfileStatus(mBitmap);
				break;
			}
		}
	};
	
	
	/**
	 * Confirm dialog for a new avatar, opened from setPicToView; both buttons go to
	 * changePicListener.
	 */
	private void showSureChangePicDlg(){
		View convert = LayoutInflater.from(this).inflate(R.layout.change_photo_sure_dialog, null);
		TextView tv = (TextView) convert.findViewById(R.id.dialog_msg);
		Button btn1 = (Button) convert.findViewById(R.id.dialog_left_btn);
		Button btn2 = (Button) convert.findViewById(R.id.dialog_right_btn);
		btn1.setOnClickListener(changePicListener);
		tv.setText(getString(R.string.change_photo_alert));
		
		btn2.setOnClickListener(changePicListener);
		
		mDlgSureChangePic = new Dialog(this, R.style.Theme_Style_Dialogstyle);
		int w = getResources().getDimensionPixelSize(R.dimen.layx490);
		int h = getResources().getDimensionPixelSize(R.dimen.layy288);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(w, h);
		mDlgSureChangePic.setContentView(convert, params);
		mDlgSureChangePic.show();
	}
	
	private void changeToFbPhoto(){
		// pic url
		new Thread(){
			@Override
			public void run() {
				// Picture flag "0" with the nickname flag kept; the new URL is shown at once,
				// without waiting for the server.
				AmfService.setCustomProfileStatus("0", "" + Game.getHomeModel().getProfileStatus().getNickname_custom());
				AmfService.getCustomProfileStatus();
			}
		}.start();
		String url = Constant.getFacebookPhotoUrl(Game.getHomeModel().getFacebookLoginModel().getFacebookName(), 100);
		CommonTools.DebugLog(TAG, "url: " + url);
		imageLoader.displayImage(url, mImageViewPhoto, mImageOptions);
	}
	
	private void changeToTouristPhoto(){
		new Thread(){
			@Override
			public void run() {
				// Picture flag "1" with the nickname flag kept, then shows the visitor photo for
				// this user id.
				AmfService.setCustomProfileStatus("1", "" + Game.getHomeModel().getProfileStatus().getNickname_custom());
				AmfService.getCustomProfileStatus();
			}
		}.start();
		int uid = Game.getHomeModel().getPersionModel().getUserId();
		String url = Constant.getVisitorPhotoUrl(uid);
		imageLoader.displayImage(url, mImageViewPhoto, mImageOptions);
	}
	
	/**
	 * Shows the photo locally first, then uploads two JPEGs: the full bitmap and a 60x60 scaled
	 * copy.
	 */
	private void setProfileStatus(Bitmap photo) {
		if(mImageViewPhoto != null){
			// Clears the image loader's cached avatar so it is not shown over the new local
			// bitmap.
			releaseImageCache();
			mImageViewPhoto.setImageDrawable(new BitmapDrawable(photo));
		}
		byte[] bigPic = getBitmapByte(photo);
		
		Bitmap small = Bitmap.createScaledBitmap(photo, 60, 60, true);
		byte[] smallPic = getBitmapByte(small);
		// The thumbnail is recycled once its bytes are taken; the full bitmap is kept because the
		// view now shows it.
		if (small != null && !small.isRecycled()) {
			small.recycle();
		}
		uploadProfilePicture(bigPic, smallPic);
	}
	
	/**
	 * Visitors can only type a custom nickname, and only while a rename is allowed. Other accounts
	 * choose between a typed nickname and the social-login one.
	 */
	private void clickNickPen() {
		if(SplashView.s_bisVisitor){
			if(Game.getHomeModel().getProfileStatus().isNickAbleChange()){
				changeNickType = 1;
				setNickEtAction(true);
			} else {
				showUnableChangeDlg(false);
			}
		} else {
			showSelectNickDlg();
		}
	}
	
	private void showSelectNickDlg(){
		View convert = LayoutInflater.from(this).inflate(R.layout.change_nick_select_dialog, null);
		Button btn1 = (Button) convert.findViewById(R.id.change_photo_button1);
		Button btn2 = (Button) convert.findViewById(R.id.change_photo_button2);
		// The second button is labelled with the social-login nickname, which is the value
		// changeToFbNick applies.
		btn2.setText(Game.getHomeModel().getFacebookLoginModel().getFacebookNickName());
		btn1.setOnClickListener(changeNickTypeListener);
		btn2.setOnClickListener(changeNickTypeListener);
		
		mDlgSelcetNick = new Dialog(this, R.style.Theme_Style_Dialogstyle);
		int w = getResources().getDimensionPixelSize(R.dimen.layx336);
		int h = getResources().getDimensionPixelSize(R.dimen.layy124);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(w, h);
		mDlgSelcetNick.setContentView(convert, params);
		mDlgSelcetNick.setCanceledOnTouchOutside(true);
		mDlgSelcetNick.show();
	}
	
	/**
	 * Sets changeNickType before the confirm step, so changeNickListener knows which path to
	 * apply.
	 */
	private OnClickListener changeNickTypeListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			dismissDlg(mDlgSelcetNick);
			switch (v.getId()) {
			case R.id.change_photo_button1:
				if(Game.getHomeModel().getProfileStatus().isNickAbleChange()){
					changeNickType = 1;
					setNickEtAction(true);
				} else {
					showUnableChangeDlg(false);
				}
				break;
			// Adopting the social-login nickname skips the rename permission check and goes
			// straight to confirmation.
			case R.id.change_photo_button2:
				changeNickType = 0;
				showSureChangeNickDlg();
				break;
			}
		}
	};
	private OnClickListener changeNickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			dismissDlg(mDlgSureChangeNick);
			switch (v.getId()) {
			case R.id.dialog_left_btn:
				// Cancel puts the model's nickname back, undoing any unconfirmed typing.
				mEditText.setText(Game.getHomeModel().getPersionModel().getNick());
				break;
			case R.id.dialog_right_btn:
				// changeNickType is set by clickNickPen or changeNickTypeListener before this
				// dialog opens.
				if(changeNickType == 1){
					updateUserInfo();
				} else if(changeNickType == 0){
					changeToFbNick();
				}
				break;
			}
		}
	};
	
	private void showSureChangeNickDlg(){
		View convert = LayoutInflater.from(this).inflate(R.layout.change_photo_sure_dialog, null);
		TextView tv = (TextView) convert.findViewById(R.id.dialog_msg);
		Button btn1 = (Button) convert.findViewById(R.id.dialog_left_btn);
		Button btn2 = (Button) convert.findViewById(R.id.dialog_right_btn);
		btn1.setOnClickListener(changeNickListener);
		// The day count is shown highlighted with an HTML font tag in the alert text.
		String day = "15";
		
		tv.setText(Html.fromHtml(getString(R.string.change_nick_alert, "<font color=#e4dd1e>" + day + "</font>")));
		
		btn2.setOnClickListener(changeNickListener);
		
		mDlgSureChangeNick = new Dialog(this, R.style.Theme_Style_Dialogstyle);
		int w = getResources().getDimensionPixelSize(R.dimen.layx490);
		int h = getResources().getDimensionPixelSize(R.dimen.layy288);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(w, h);
		mDlgSureChangeNick.setContentView(convert, params);
		mDlgSureChangeNick.show();
	}
	
	private void changeToFbNick(){
		PersonInformation personInfo = Game.getHomeModel().getPersionModel();
		if(personInfo != null){
			// Model and field change at once. The server call only sets the nickname flag to "0",
			// keeping the picture flag.
			personInfo.setNick(Game.getHomeModel().getFacebookLoginModel().getFacebookNickName());
			mEditText.setText(Game.getHomeModel().getFacebookLoginModel().getFacebookNickName());
			new Thread(){
				@Override
				public void run() {
					AmfService.setCustomProfileStatus("" + Game.getHomeModel().getProfileStatus().getPic_custom(), "0");
					AmfService.getCustomProfileStatus();
				}
			}.start();
		}
	}
	
	/**
	 * AMF 返回
	 */
	public static final int MSG_AMF_UPLOAD_USERINFO 	= 1;
	/**
	 * The first two values go to mHandler from upload threads, and the last two go to bankHandler
	 * from bank threads.
	 */
	public static final int MSG_AMF_UPLOAD_PICTURE 		= 2;
	public static final int MSG_AMF_OPEN_BANK			= 3;
	public static final int MSG_AMF_HAS_BANK			= 4;
	/**
	 * Receives socket-service messages while this screen is active. what 1 carries a command code
	 * in arg1 and usually a ByteHashMap in obj, and what 2 only closes the progress dialog.
	 */
	private Handler serviceHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Each message of this kind closes the progress dialog before dispatch, whatever its
			// command.
			if(msg.what == 1){
				dismissProgressDialogBase();
				switch (msg.arg1) {
				case 16465:
					// 大厅广播
					showBrocastDlg();
					break;
				case 16438: // 半人马星座{海底捞月}, 广播信息
					// Payload cases check the exact class, so a null or other obj is ignored
					// rather than cast.
					if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class){
						ByteHashMap hash = (ByteHashMap) msg.obj;
						showAllHappyBroadcast(hash);
					}
					break;
				case 16474: // 中大型比赛中奖信息
					if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class){
						ByteHashMap hash = (ByteHashMap) msg.obj;
						showChampionshipBroadcast(hash);
					}
					break;
				case 16487:
					// jackpots 系统广播
					if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class){
						ByteHashMap hash = (ByteHashMap) msg.obj;
						showSlotBroadcast(hash);
					}
					break;
				case 16497:
					// 决赛晋级消息
					if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class){
						ByteHashMap hash = (ByteHashMap) msg.obj;
						showChampionshipWinnerBroadcast(hash);
					}
					break;
				case 16386:
					dismissProgressDialogBase();
					if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class){
						ByteHashMap hash = (ByteHashMap) msg.obj;
						enterRoomBase(hash);
					}
					break;
				case 16384:
					if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class){
						handlerError((ByteHashMap) msg.obj);
					}
					break;
				case 16523:
					handlerClientIllegal();
					break;
				case 16423:
					if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class){
						ByteHashMap hash = (ByteHashMap) msg.obj;
						handlerMaintainInfo(hash);
					}
					break;
				case 16430:
					if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class){
						ByteHashMap hash = (ByteHashMap) msg.obj;
						// Key 1 holds the bought item type. Types 1 and 2 offer to go to the
						// profile screen, and type 4 shows a purchase toast.
						byte propType = hash.getByte((byte) 1);
						if(propType == 1 || propType == 2){ // 买的名字或图像直接跳转业去个人信息
							showGotoPersonViewDlg();
						} else if(propType == 4){
							CommonTools.showHintShort(getApplicationContext(), R.string.shop_toast_buy_success);
						}
					}
					break;
				case 16542:
					if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class){
						ByteHashMap hash = (ByteHashMap) msg.obj;
						bankResult(hash);
					}
					break;
				default:
					break;
				}
			}else if(msg.what == 2){
				dismissProgressDialogBase();
			}
		}
	};
	
	/**
	 * Posted by the upload threads; its only job is to close the progress dialog once they finish.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			dismissProgressDialogBase();
		}
	};	
	
	/**
	 * <p>
	 * 点击事件监听
	 */
	private OnClickListener mClickListener = new OnClickListener(){

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.settings_back_btn:
				onBackPressed();
				break;
			case R.id.personinfo_photo:
				clickPhoto();
				CommonTools.trackButtonClick("A_设置头像", PersoninfoActivity.this);
				break;
			// Flips sexId between 0 and 1, updates the icon, and saves at once; only visitors have
			// this listener.
			case R.id.personinfo_set_sex:
				if(sexId == 0){
					sexBtn.setBackgroundResource(R.drawable.personinfo_female);
					sexId = 1;
				} else if(sexId == 1){
					sexBtn.setBackgroundResource(R.drawable.personinfo_male);
					sexId = 0;
				}
				updateGender();
				break;
			// The same button both starts and finishes an edit. When the field is enabled, a press
			// ends the edit with the same check as the keyboard action.
			case R.id.personinfo_name_et_btn:
				if(mEditText.isEnabled()){
					setNickEtAction(false);
					if(!TextUtils.isEmpty(mEditText.getText())
							&& !mEditText.getText().toString().equals(Game.getHomeModel().getPersionModel().getNick())){
						showSureChangeNickDlg();
					} else {
						mEditText.setText(Game.getHomeModel().getPersionModel().getNick());
					}
				} else {
					clickNickPen();
				}
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Reply to a bank request. Key 1 is the success flag, key 2 the operation type, and keys 3 to
	 * 5 the wallet money, coins and bank balance after the operation.
	 */
	private void bankResult(ByteHashMap hash){
		
		byte success_flag = hash.getByte((byte)1);
		byte type = hash.getByte((byte)2);
		long myMoney = hash.getLong((byte)3);
		long myCoins = hash.getLong((byte)4);
		long bankMoney = hash.getLong((byte)5);
		// Dialogs and balances update only when the request succeeded and type is 1. On failure
		// the wallet values from the reply are still written to the model.
		if(success_flag == 1){
			if(type == 1) {
				Game.getHomeModel().getPersionModel().setGameMoney(myMoney);
				Game.getHomeModel().getPersionModel().setGameGold(myCoins);
				byte depoOrGet;
				// Direction comes from comparing the new bank balance with the stored one.
				// Example: 100000 stored and 150000 received gives 0 (deposit); 150000 stored and
				// 100000 received gives 1 (withdrawal).
				if(bankMoney > Game.getHomeModel().getTexasBank().getGamemoney()){
					depoOrGet = 0;
				}else{
					depoOrGet = 1;
				}
				// Must come after the comparison above, or the old balance would already be
				// overwritten.
				Game.getHomeModel().getTexasBank().setGamemoney(bankMoney);
				String sMyMoney = CommonUtils.getInstance().getChangeDataFormat(myMoney);
				String sBankMoney = CommonUtils.getInstance().getChangeDataFormat(bankMoney);
				showSaveSucessDlg(depoOrGet);
				mTvMyMoney.setText(sMyMoney);
				mTvBankMoney.setText(sBankMoney);
				mEtSaveMoney.setText("");
			}
		} else {
			// 失败
			Game.getHomeModel().getPersionModel().setGameMoney(myMoney);
			Game.getHomeModel().getPersionModel().setGameGold(myCoins);
		}
	}
	
	private void showSaveSucessDlg(byte depoOrGet){
		// Any earlier success dialog is closed so only one is on screen.
		dismissDlg(mDlgSaveSuccess);
		View convert = LayoutInflater.from(this).inflate(R.layout.bank_save_successful, null);
		TextView msg = (TextView) convert.findViewById(R.id.bank_title);
		// Shows depoMoney, the amount of the request, not the difference of the balances.
		String money = CommonUtils.getInstance().getChangeDataFormat(depoMoney);
		if(depoOrGet == 0){ // 存款成功
			msg.setText(Html.fromHtml(getString(R.string.bank_deposit_success, "<font color=#ecd729>" + money + "</font>")));
		} else {
			msg.setText(Html.fromHtml(getString(R.string.bank_get_success, "<font color=#ecd729>" + money + "</font>")));
		}
		
		CommonUI.setupViewOnClickListener(convert, R.id.bank_sure, bankClickListener);
		mDlgSaveSuccess = new Dialog(this, R.style.Theme_Style_Dialogstyle);
		int w = getResources().getDimensionPixelSize(R.dimen.layx432);
		int h = getResources().getDimensionPixelSize(R.dimen.layy248);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(w, h);
		mDlgSaveSuccess.setContentView(convert, params);
		mDlgSaveSuccess.show();
	}
	
	/**
	 * Bank login dialog. mEtPwd is replaced each time, and the password starts hidden.
	 */
	private void bankBoxClick(){
		View convert = LayoutInflater.from(this).inflate(R.layout.bank_login, null);
		mEtPwd = (EditText) convert.findViewById(R.id.bank_pwd_et);
		pwdVisible = false;
		CommonUI.setupViewOnClickListener(convert, R.id.bank_help, bankClickListener);
		CommonUI.setupViewOnClickListener(convert, R.id.bank_close, bankClickListener);
		CommonUI.setupViewOnClickListener(convert, R.id.bank_login, bankClickListener);
		CommonUI.setupViewOnClickListener(convert, R.id.bank_pwd_open, bankClickListener);
		mDlgBankLogin = new Dialog(this, R.style.Theme_Style_Dialogstyle);
		int w = getResources().getDimensionPixelSize(R.dimen.layx416);
		int h = getResources().getDimensionPixelSize(R.dimen.layy250);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(w, h);
		mDlgBankLogin.setContentView(convert, params);
		mDlgBankLogin.show();
	}
	
	/**
	 * Static help dialog; its close button goes through bankClickListener.
	 */
	private void bankHelpClick(){
		View convert = LayoutInflater.from(this).inflate(R.layout.bank_help, null);
		CommonUI.setupViewOnClickListener(convert, R.id.bank_help_close, bankClickListener);
		mDlgBankHelp = new Dialog(this, R.style.Theme_Style_Dialogstyle);
		int w = getResources().getDimensionPixelSize(R.dimen.layx416);
		int h = getResources().getDimensionPixelSize(R.dimen.layy250);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(w, h);
		mDlgBankHelp.setContentView(convert, params);
		mDlgBankHelp.show();
	}
	
	/**
	 * Runs on the UI thread after a bank thread finishes, and always closes the progress dialog
	 * first.
	 */
	private Handler bankHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			dismissProgressDialogBase();
			switch (msg.what) {
			case MSG_AMF_OPEN_BANK:
				// Return number 0 opens the bank. -3 is a wrong password: a hint is shown and the
				// login dialog stays open for a retry. Any other code closes the login dialog.
				if(Game.getHomeModel().getTexasBank().getReturnNo() == 0){
					dismissDlg(mDlgBankLogin);
					openBank();
				} else {
					if(Game.getHomeModel().getTexasBank().getReturnNo() == -3){
						CommonTools.showHintLong(PersoninfoActivity.this, R.string.bank_password_error);
					} else {
						dismissDlg(mDlgBankLogin);
					}
				}
				break;
			case MSG_AMF_HAS_BANK:
				showBankBox();
				break;

			default:
				break;
			}
		}
		
		
	};
	
	/**
	 * An empty password only shows a hint. Otherwise the MD5 hash is sent, never the plain text.
	 */
	private void bankLogin(){
		if(mEtPwd != null){
			String pwd = mEtPwd.getText().toString();
			if(TextUtils.isEmpty(pwd)){
				CommonTools.showHintLong(this, R.string.bank_password);
			} else {
				final String pwdMd5 = MD5Util.getMD5StrDefault(pwd);
				// The bank state is reset before the request, so bankHandler reads the return
				// number from this attempt.
				Game.getHomeModel().getTexasBank().reset();
				new Thread(){
					@Override
					public void run() {
						AmfService.openBank(pwdMd5);
						bankHandler.sendEmptyMessage(MSG_AMF_OPEN_BANK);
					}
				}.start();
				// The hash is kept in the model; saveMoney and getMoney send it with every
				// transfer.
				Game.getHomeModel().getTexasBank().setPassword(pwdMd5);
				showProgressDialogBase();
			}
		}
	}
	
	/**
	 * Bank transfer dialog. Its views are stored in fields so bankResult, showBankTips and the
	 * text watcher can update them later.
	 */
	private void openBank(){
		View convert = LayoutInflater.from(this).inflate(R.layout.bank_save, null);
		mEtSaveMoney = (EditText) convert.findViewById(R.id.bank_save_money);
		mTvMyMoney = (TextView) convert.findViewById(R.id.bank_out_money);
		mTvBankMoney = (TextView) convert.findViewById(R.id.bank_in_money);
		mTvTenThousand = (TextView) convert.findViewById(R.id.bank_ten_thousand);
		mIvAmout = (ImageView) convert.findViewById(R.id.bank_tips_iv);
		mEtSaveMoney.addTextChangedListener(textWatcher);
		// Touching the amount field hides the warning image that showBankTips shows.
		mEtSaveMoney.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				mIvAmout.setVisibility(View.INVISIBLE);
				return false;
			}
		});
		String sMyMoney = CommonUtils.getInstance().getChangeDataFormat(Game.getHomeModel().getPersionModel().getGameMoney());
		String sBankMoney = CommonUtils.getInstance().getChangeDataFormat(Game.getHomeModel().getTexasBank().getGamemoney());
		mTvBankMoney.setText(sBankMoney);
		mTvMyMoney.setText(sMyMoney);
		
		CommonUI.setupViewOnClickListener(convert, R.id.bank_save, bankClickListener);
		CommonUI.setupViewOnClickListener(convert, R.id.bank_save_close, bankClickListener);
		CommonUI.setupViewOnClickListener(convert, R.id.bank_get, bankClickListener);
		mDlgBankSave = new Dialog(this, R.style.Theme_Style_Dialogstyle);
		int w = getResources().getDimensionPixelSize(R.dimen.layx530);
		int h = getResources().getDimensionPixelSize(R.dimen.layy375);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(w, h);
		mDlgBankSave.setContentView(convert, params);
		mDlgBankSave.show();
	}
	
	/**
	 * Shows the warning image next to the amount field, for an empty or too-large amount.
	 */
	private void showBankTips(){
		mIvAmout.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 存款
	 */
	private void saveMoney(){
		// Before openBank has run there is no amount field, and the call does nothing.
		if(mEtSaveMoney == null) return;
		String money = mEtSaveMoney.getText().toString();
		if(!TextUtils.isEmpty(money)){
			long sMoney = 0;
			try {
				// The field holds units of ten thousand. Example: "5" gives 5 * 10000 = 50000 game
				// money. If parsing fails, sMoney stays 0.
				sMoney = Long.valueOf(money) * 10000;
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			// A deposit is checked against the wallet money in the model.
			if(sMoney > Game.getHomeModel().getPersionModel().getGameMoney()){
				CommonTools.showHintLong(this, R.string.bank_deposit_tips);
				showBankTips();
			} else {
				// Kept for the success dialog, because the reply does not carry the requested
				// amount.
				depoMoney = sMoney;
				BankReq bankReq = new BankReq();
				// flag 1 is a deposit and flag 0 a withdrawal (see getMoney); type 1 is the
				// operation bankResult applies.
				bankReq.flag = 1;
				bankReq.type = 1;
				bankReq.amount = sMoney;
				bankReq.password = Game.getHomeModel().getTexasBank().getPassword();
				Game.getSocketService().bankReq(bankReq);
			}
		} else {
			showBankTips();
		}
	}
	
	/**
	 * 取款
	 */
	private void getMoney(){
		// Same input and scaling as saveMoney, but the amount is checked against the bank balance
		// and sent with flag 0.
		if(mEtSaveMoney == null) return;
		String money = mEtSaveMoney.getText().toString();
		if(!TextUtils.isEmpty(money)){
			long sMoney = 0;
			try {
				sMoney = Long.valueOf(money) * 10000;
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			if(sMoney > Game.getHomeModel().getTexasBank().getGamemoney()){
				CommonTools.showHintLong(this, R.string.bank_get_tips);
				showBankTips();
			} else {
				depoMoney = sMoney;
				BankReq bankReq = new BankReq();
				bankReq.flag = 0;
				bankReq.type = 1;
				bankReq.amount = sMoney;
				bankReq.password = Game.getHomeModel().getTexasBank().getPassword();
				Game.getSocketService().bankReq(bankReq);
			}
		} else {
			showBankTips();
		}
	}
	
	/**
	 * Shows a "0000" suffix beside a non-empty amount, so the typed number reads in ten-thousands,
	 * the same scale saveMoney and getMoney apply.
	 */
	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}
		@Override
		public void afterTextChanged(Editable s) {
			if(mTvTenThousand != null){
				if(TextUtils.isEmpty(s)){
					mTvTenThousand.setText("");
				} else {
					mTvTenThousand.setText("0000");
				}
			}
		}
	};
	
	/**
	 * One listener for the bank entry and for every bank dialog button, dispatched by view id.
	 */
	private OnClickListener bankClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.bank_help:
				bankHelpClick();
				break;
			case R.id.bank_help_close:
				dismissDlg(mDlgBankHelp);
				break;
			case R.id.bank_pwd_open:
				pwdVisibleClick(v);
				break;
			case R.id.bank_login:
				bankLogin();
				break;
			case R.id.bank_close:
				dismissDlg(mDlgBankLogin);
				break;
			case R.id.bank_save:
				saveMoney();
				break;
			case R.id.bank_get:
				getMoney();
				break;
			case R.id.bank_save_close:
				dismissDlg(mDlgBankSave);
				break;
			case R.id.bank_sure:
				dismissDlg(mDlgSaveSuccess);
				break;
			// The bank icon and its label both open the login dialog.
			case R.id.personinfo_bank_box:
			case R.id.personinfo_bank_tv:
				bankBoxClick();
				break;
			}
		}
	};
	
	private void pwdVisibleClick(View v){
		if(mEtPwd != null){
			if(pwdVisible){
				pwdVisible = false;
				// Toggles between masked password input and visible password text, and swaps the
				// eye icon to match.
				mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				v.setBackgroundResource(R.drawable.bank_pwd_close);
			} else {
				pwdVisible = true;
				mEtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				v.setBackgroundResource(R.drawable.bank_pwd_open);
			}
		}
		
	}
	
	/**
	 * Does nothing if the dialog is null or not showing.
	 */
	private void dismissDlg(Dialog dialog){
		if(dialog != null && dialog.isShowing()){
			dialog.dismiss();
		}
	}
	
	/**
	 * Asks the server whether the player has a bank, then posts MSG_AMF_HAS_BANK so the entry is
	 * redrawn from the updated model.
	 */
	private void hasBank(){
		new Thread(){
			@Override
			public void run() {
				AmfService.hasBank();
				bankHandler.sendEmptyMessage(MSG_AMF_HAS_BANK);
			}
		}.start();
	}
	
	private void showBankBox(){
		ImageView mIvBankBox = (ImageView) findViewById(R.id.personinfo_bank_box);
		LinearLayout layout = (LinearLayout) findViewById(R.id.personinfo_bank_box_layout);
		// getHasBank() of 1 shows the bank entry and wires its clicks. Any other value hides it
		// with INVISIBLE, which keeps its layout space.
		if(Game.getHomeModel().getTexasBank().getHasBank() == 1){
			layout.setVisibility(View.VISIBLE);
			mIvBankBox.setOnClickListener(bankClickListener);
			CommonUI.setupViewOnClickListener(this, R.id.personinfo_bank_tv, bankClickListener);
		}else{
			layout.setVisibility(View.INVISIBLE);
		}
	}
	
}
