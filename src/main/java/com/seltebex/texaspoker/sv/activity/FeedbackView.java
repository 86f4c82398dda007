/*
 * Shows the player's feedback threads and lets them post a new message with an optional gallery
 * picture, or reply to an existing thread. Each server request (post, reply, list) runs on its own
 * short-lived thread and then posts an empty message to feedbackHandler, which updates the UI on
 * the thread that created the activity. A post or a reply is always followed by a fresh list
 * request. Tapping a row expands it and puts the form into reply mode by setting currentFeedbackId
 * and a "Re:" title, which sendMessage later checks. serviceHandler is registered with the socket
 * service so socket events reach the BaseActivity helpers.
 */
package com.seltebex.texaspoker.sv.activity;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.communication.AmfService;
import com.seltebex.texaspoker.sv.communication.ByteHashMap;
import com.seltebex.texaspoker.sv.model.FeedbackReplyContent;
import com.seltebex.texaspoker.sv.model.FeedbackReplyDetail;
import com.seltebex.texaspoker.sv.util.CommonTools;
import com.seltebex.texaspoker.sv.util.Game;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.HashMap;

@SuppressWarnings("deprecation")
public class FeedbackView extends BaseActivity{

	private ImageButton backBtn;
	private Button addPicBtn;
	private Button sendBtn;
	private ListView replyLv;
	private EditText titleEt;
	private EditText contentEt;
	
	private static final int PHOTO_FROM_GALLERY = 1;
	/**
	 * Tracks whether addPicArr currently holds a picked picture; set on a successful pick, cleared
	 * after sending or on removal.
	 */
	private boolean isSelectPic=false;
	/**
	 * Codes posted to feedbackHandler by the worker threads to say which request finished.
	 */
	public final static int addFeedback = 0;
	public final static int feedbackList = 1;
	public final static int replyFeedback = 2;
	public final static int feedbackDetail = 3;
	private FaqAdapter adapter;
	
	/**
	 * Id of the thread opened by the last expanded row; empty until a row is expanded, and
	 * sendMessage sends no reply while it is empty.
	 */
	private String currentFeedbackId = "";
	
	/**
	 * JPEG bytes of the picked picture at quality 60, or null when none is attached; passed as-is
	 * to addFeedbackWithPic.
	 */
	private byte[] addPicArr;
	
	private static final String TAG = "FeedbackView";

	/**
	 * Receives socket events once onCreate registers it. Unknown what codes and unknown arg1 codes
	 * are ignored.
	 */
	private Handler serviceHandler = new Handler()
	{
		@Override 
		public void handleMessage(Message msg)
		{
			// For what 1, the progress dialog is dismissed first, then arg1 selects the helper; an
			// arg1 not listed does nothing more.
			if(msg.what == 1)
			{
				dismissProgressDialogBase();

				switch(msg.arg1)
				{
				case 16384:
					
					// The exact-class check rejects null, other types and subclasses of
					// ByteHashMap, so only a plain ByteHashMap payload reaches the helper; the
					// same check guards every case below.
					if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class)
		            {
		            	handlerError((ByteHashMap)msg.obj);
		            }
					
					break;
				case 16423:
		            
		        	if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class)
		            {
		            	ByteHashMap replyMap = (ByteHashMap)msg.obj;
		        		
		            	handlerMaintainInfo(replyMap);  
		            }

		            break;
				
				case 16386:
					
					dismissProgressDialogBase();
					
					if(msg.obj!=null&&msg.obj.getClass() == ByteHashMap.class)
					{
						ByteHashMap map = (ByteHashMap)msg.obj;
						
						enterRoomBase(map);
					}
					
					break;

				case 16465:
					
					showBrocastDlg();
					
					break;
				case 16497:
					
					if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class)
		            {
		            	ByteHashMap map1 = (ByteHashMap)msg.obj;
		        		
		        		showChampionshipWinnerBroadcast(map1);  
		            	
		            }
					
					break;
				case 16474:
					
					if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class)
		            {
		            	ByteHashMap map1 = (ByteHashMap)msg.obj;
		        		
		        		showChampionshipBroadcast(map1);  
		            	
		            }
					
					break;
				case 16438: 
					
					if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class)
		            {
		            	ByteHashMap map1 = (ByteHashMap)msg.obj;
		        		
		        		showAllHappyBroadcast(map1);  
		            	
		            }
					
					break;
					
				case 16487: 
					
					
					if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class)
		            {
		            	ByteHashMap map1 = (ByteHashMap)msg.obj;
		        		
		        		showSlotBroadcast(map1);  
		            	
		            }
					
					break;
				case 16523:
					
					
					handlerClientIllegal();
					
					break;
				}
			}
			else if(msg.what == 2)
			{
				dismissProgressDialogBase();
			}
		}
	};
	
	/**
	 * Runs on the thread that created the activity, so widgets can be touched here. Add and reply
	 * both reset the picture button and hint, then start a new list request, whose completion
	 * arrives as feedbackList and rebuilds the rows.
	 */
	private Handler feedbackHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case addFeedback:			
				sendMessageSuccess();
				feedbackList();
				break;
			case feedbackList:
			
				updateReplyContentList();
				
				break;
			case replyFeedback:
				sendMessageSuccess();
				feedbackList();
				break;
			}
		}
		
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedbackview);
		setupView();
		Game.getSocketService().setOnSocketHandler(serviceHandler);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Every resume refetches the list, so coming back from the gallery picker also reloads the
		// threads.
		initData();
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
	}
 	
	private void setupView() {
		backBtn = (ImageButton) findViewById(R.id.faq_back_btn);
		sendBtn = (Button)findViewById(R.id.faq_send_btn);
		titleEt = (EditText)findViewById(R.id.faq_user_title_et);
		contentEt = (EditText)findViewById(R.id.faq_user_content_et);
		addPicBtn=(Button)findViewById(R.id.faq_add_pic_btn);
		replyLv = (ListView)findViewById(R.id.faq_allcontent_reply_lv);
		
		backBtn.setOnClickListener(buttonOnClickListener);
		sendBtn.setOnClickListener(buttonOnClickListener);
		addPicBtn.setOnClickListener(buttonOnClickListener);
		replyLv.setOnItemClickListener(onReplyListViewClickListener);
		
		CommonTools.clearView(titleEt);
		CommonTools.clearView(contentEt);
	}
	
	private void initData() {
		feedbackList();
	}
	

	/**
	 * Restores the add-picture button to its default selector and the content hint after a post or
	 * reply; the text fields are already cleared by sendMessage.
	 */
	private void sendMessageSuccess() {
		addPicBtn.setBackgroundResource(R.drawable.faq_add_pic_send_btn_selector);
		String msg=getString(R.string.faq_content);
		contentEt.setHint(msg);
		contentEt.clearFocus();
	}
	
	private void showTextEmpty() {
		String msg=getString(R.string.faq_title_not_empty);
		CommonTools.showHintShort(FeedbackView.this,msg);
	}
	
	/**
	 * Rebuilds the rows from the list held by the home model. Before building the adapter it
	 * requests the detail of every entry by id; showReplyContent later looks up replies in the
	 * home model's detail map by that same id. When the list is null or empty, no new adapter is
	 * set and the ListView keeps what it showed before.
	 */
	private void updateReplyContentList(){
		ArrayList<FeedbackReplyContent> replyContentList=Game.getHomeModel().getListFeedbackReplyContent();
		 adapter = null;
		if(replyContentList !=null && replyContentList.size()>0){
			for (int i = 0; i < replyContentList.size(); i++) {
				AmfService.feedbackDetail(replyContentList.get(i).getId());
			}
			adapter=new FaqAdapter(replyContentList);
			replyLv.setAdapter(adapter);
		}
	}

	/**
	 * Sends the new thread off the UI thread; feedbackHandler is told addFeedback once the call
	 * returns, whichever way it went.
	 */
	private void addFeedback(final String title,final String content,final Object pic) {
		new Thread(new Runnable() {

			@Override
			public void run() {

					AmfService.addFeedbackWithPic(title, content,pic);
				feedbackHandler.sendEmptyMessage(addFeedback);

			}
		}).start();
	}

	/**
	 * Same pattern as addFeedback; updateReplyContentList reads the rows from the home model
	 * rather than from this call.
	 */
	private void feedbackList() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				AmfService.feedbackList();
				feedbackHandler.sendEmptyMessage(feedbackList);
			}
		}).start();
	}

	private void replyFeedback(final String feedbackId, final String content) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				AmfService.replyFeedback(feedbackId,content);
				feedbackHandler.sendEmptyMessage(replyFeedback);
			}
		}).start();
	}

	View.OnClickListener buttonOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.faq_back_btn:
				backToHall();
				break;
			case R.id.faq_add_pic_btn:
				selectLocalPic();
				break;
			case R.id.faq_send_btn:
				sendMessage();
				break;
			default:
				break;
			}
		}
	};

	private void backToHall() {
		finish();
	}

	/**
	 * A title starting with "Re:" sends a reply to currentFeedbackId; any other title starts a new
	 * thread with the attached picture. Example: expanding a row whose question is "Chips missing"
	 * fills the title with "Re:Chips missing", so sending goes to replyFeedback. A title the user
	 * types with that prefix takes the same path. In reply mode with an empty currentFeedbackId
	 * nothing is sent, yet both fields are still cleared.
	 */
	private void sendMessage() {
		String titleText = titleEt.getText().toString();
		String contentText = contentEt.getText().toString();
		if (contentText != null && !"".equals(contentText)) {
			if (titleText.startsWith("Re:")) {
				if(!currentFeedbackId.equals("")){
					replyFeedback(currentFeedbackId, contentText);
				}
			} else {
				// addPicArr is null when no picture was chosen or after it was removed. It is
				// cleared after sending, so the next new post starts without a picture.
				addFeedback(titleText, contentText,addPicArr);
				addPicArr = null;
				isSelectPic = false;
			}
			titleEt.setText("");
			contentEt.setText("");
		}else{
			showTextEmpty();
		}
	}

	/**
	 * Opens any app that can pick an image; the result returns to onActivityResult under
	 * PHOTO_FROM_GALLERY.
	 */
	private void selectLocalPic() {
		
		Intent intent = new Intent(Intent.ACTION_PICK,null);
		intent.setType("image/*");
		startActivityForResult(intent, PHOTO_FROM_GALLERY);
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		// resultCode is not checked; a pick that returns no data is skipped.
		if(requestCode == PHOTO_FROM_GALLERY && data != null)
		{
			Bitmap bitmap = null;				
			Uri uri = data.getData();
			ContentResolver cr = this.getContentResolver();

			// If the uri cannot be opened, the exception is swallowed and any earlier picture
			// stays attached.
			try {
				// decodeStream returns null for content it cannot decode; such a pick is ignored.
				bitmap = BitmapFactory.decodeStream(cr.openInputStream(uri));
				if (bitmap != null) {
					addPicArr = getBitmapByte(bitmap);
					addPicBtn.setBackgroundDrawable(new BitmapDrawable(bitmap));
					isSelectPic=true;
				}
			} catch (FileNotFoundException e) {

			}
		}
	}
	
	/**
	 * Compresses the bitmap to JPEG at quality 60 in memory; returns null if an IOException is
	 * thrown.
	 */
	private byte[] getBitmapByte(Bitmap bitmap) {
		
		byte[] b = null;
		
		try {

			ByteArrayOutputStream out = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
			out.flush();
			
			b = out.toByteArray();
			out.close();
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (OptionalDataException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return b;
	}

	
	/**
	 * Offers three choices: OK drops the attached picture and restores the default button
	 * background, cancel keeps it, and the third button opens the gallery picker again.
	 */
	private void selectPic() {
		AlertDialog.Builder builder = null;
		if (builder == null) {
			builder = new AlertDialog.Builder(this);
		}
		builder.setMessage(getString(R.string.feedback_delete_pic));
		builder.setPositiveButton(getString(R.string.OK),
				new AlertDialog.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						isSelectPic=false;
						addPicArr=null;
						addPicBtn.setBackgroundResource(R.drawable.faq_add_pic_send_btn_selector);
					}
				});
		builder.setNeutralButton(getString(R.string.dialog_cancel),
				new AlertDialog.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						isSelectPic=true;
					}
				});

		builder.setNegativeButton(getString(R.string.feedback_select_pic),
				new AlertDialog.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						selectLocalPic();
					}
				});
		
		AlertDialog ad = builder.create();
		ad.show();

	}

	/**
	 * Holds the views of one list row; stored as the row's tag so the adapter and the click
	 * listener can reach them.
	 */
	public class ViewHolder {
		public TextView replyReturnTv;
		public TextView replyTitleTv;
		public LinearLayout replyCheckLinear;
		public LinearLayout replyContentLinear;
		
	}

	/**
	 * Binds the FeedbackReplyContent list it is given by reference, without copying; every row
	 * reports item id 0.
	 */
	private class FaqAdapter extends BaseAdapter {

		private ArrayList<FeedbackReplyContent> mList;
		
		public FaqAdapter(ArrayList<FeedbackReplyContent> replyContentList) {
			mList=replyContentList;
		}

		@Override
		public int getCount() {
			return mList != null ? mList.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return mList != null ? mList.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A freshly filled holder is only used for a newly inflated row; recycled rows take
			// the holder stored in their tag.
			ViewHolder viewHolder = new ViewHolder();
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.faq_listview_item, null);
				viewHolder.replyTitleTv = (TextView) convertView.findViewById(R.id.faq_item_tv);
				viewHolder.replyReturnTv = (TextView) convertView.findViewById(R.id.faq_item_return_tv);
				viewHolder.replyCheckLinear = (LinearLayout) convertView.findViewById(R.id.faq_item_check);
				viewHolder.replyContentLinear =(LinearLayout)convertView.findViewById(R.id.faq_reply_linear);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			if (mList == null) {
				convertView = null;
			} else {
			
				FeedbackReplyContent replyContent = mList.get(position);
				// State "0" shows pending; any other value, including null, shows replied.
				if ("0".equals(replyContent.getState())) {
					viewHolder.replyReturnTv.setText(R.string.faq_pending);
				} else {
					viewHolder.replyReturnTv.setText(R.string.faq_replied);
				}
				String title = replyContent.getQuestion();
				viewHolder.replyTitleTv.setText("  "+title);
				// The tag records which item the expanded area belongs to. If a recycled row now
				// shows a different item, its expanded replies are removed and the check area
				// shown again, so an expansion never carries over to another thread.
				if (viewHolder.replyContentLinear.getTag() != replyContent) {
					removeReplyContent(viewHolder.replyContentLinear);
					viewHolder.replyCheckLinear.setVisibility(View.VISIBLE);
				}
				viewHolder.replyContentLinear.setTag(replyContent);
			}
			return convertView;
		}

	}

	/**
	 * Toggles a row. Collapsing also clears both fields, which removes the "Re:" prefix so the
	 * next send starts a new thread. Expanding hides the check area and loads the thread.
	 */
	AdapterView.OnItemClickListener onReplyListViewClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			ViewHolder viewHolder = (ViewHolder) view.getTag();
			LinearLayout replyLinear = viewHolder.replyContentLinear;
			LinearLayout checkLinear = viewHolder.replyCheckLinear;
			if (replyLinear.getVisibility() == View.VISIBLE) {
				removeReplyContent(replyLinear);
				checkLinear.setVisibility(View.VISIBLE);
				titleEt.setText("");
				contentEt.setText("");
			} else {
				showReplyContent(replyLinear);
				checkLinear.setVisibility(View.GONE);
			}
		}
	};
	
	/**
	 * Hides the area and drops its child views, so the next expansion rebuilds them from scratch.
	 */
	private void removeReplyContent(LinearLayout linear){
		linear.setVisibility(View.GONE);
		linear.removeAllViews();
	}
	
	/**
	 * Enters reply mode for the row's item, then lists the original message first (type 0)
	 * followed by each stored reply in map order. If the detail map has no entry for this id, only
	 * the original message appears.
	 */
	private void showReplyContent(LinearLayout linear){
		linear.setVisibility(View.VISIBLE);
		FeedbackReplyContent content=(FeedbackReplyContent)linear.getTag();
		currentFeedbackId = content.getId();
		titleEt.setText("Re:"+content.getQuestion());
		contentEt.setText("");
		
		linear.addView(createFaqContent(content.getContent(), 0));
		
		HashMap<String, ArrayList<FeedbackReplyDetail>> hashMap = Game.getHomeModel().getListFeedbackReplyDetail();
		if(hashMap != null && hashMap.size() != 0){
			ArrayList<FeedbackReplyDetail> details = hashMap.get(currentFeedbackId);
			if(details != null && details.size() != 0){	
				for(FeedbackReplyDetail detail : details){
					// A reply type that is not a numeric string makes parseInt throw
					// NumberFormatException.
					linear.addView(createFaqContent(detail.getContent(), Integer.parseInt(detail.getType())));
				}
			}
		}
	}

	/**
	 * Type 1 text gets the title color; any other type keeps the layout's default, e.g. the
	 * original message passed as 0.
	 */
	private View createFaqContent(String content, int type){
		
		View v = LayoutInflater.from(FeedbackView.this).inflate(R.layout.faq_replay_item, null);
		TextView tv = (TextView)v.findViewById(R.id.faq_reply_tv);
		tv.setText(content);
		if(type == 1){
			tv.setTextColor(getResources().getColor(R.color.faq_title_color));
		}
		return v;
	}
}
