/*
 * Masks chat text by replacing every match of each filter word with three asterisks. keyWord first
 * uses the word list cached in Game.getHomeModel(). When none is cached, it loads a list from an
 * asset file or a string array resource chosen by CommonUtils versionTag, caches it there and
 * filters with it, so later calls reuse it. isHttpStr separately flags text that looks like a web
 * address.
 */
package com.seltebex.texaspoker.sv.util;

import android.content.Context;
import android.text.TextUtils;

import com.seltebex.texaspoker.sv.R;
import com.seltebex.texaspoker.sv.model.CommonUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class KeyWordFilter {
	
	private InputStreamReader inputReader;
	private Context mContext;
	
	public KeyWordFilter(Context context){
		mContext = context;
	}
	
	/**
	 * The tags "la" and "es" share one asset, "turkey" has its own, and any other tag uses
	 * R.array.chat_dirty_words. An exception here, such as a missing asset, returns the message
	 * unchanged.
	 */
	public String keyWord(String chatMessage){
		String result = "";
		try{
			String[] mKeyWord = Game.getHomeModel().getFilterKeyWords();
			if(mKeyWord!=null){
				result = filterWord(mKeyWord,chatMessage);
				return result;
			}
			if(CommonUtils.getInstance().versionTag.equals("la") || CommonUtils.getInstance().versionTag.equals("es")){
				inputReader = new InputStreamReader(mContext.getResources().getAssets().open("minganci_la.txt"));
				result = parseKeyWord(inputReader,mKeyWord,chatMessage);
			}else if(CommonUtils.getInstance().versionTag.equals("turkey")){
				inputReader = new InputStreamReader(mContext.getResources().getAssets().open("minganci_turkey.txt"));	
				result = parseKeyWord(inputReader,mKeyWord,chatMessage);
			}else{
				mKeyWord = mContext.getResources().getStringArray(R.array.chat_dirty_words);
				Game.getHomeModel().setFilterKeyWords(mKeyWord);
				result = filterWord(mKeyWord,chatMessage);
				return result;
			}
			
		}catch (Exception e) {
			return chatMessage;
		}
		return result;
	}
	
	/**
	 * Each word is used as a case-insensitive regular expression, so characters such as . or *
	 * keep their regex meaning, and the words apply in order on the already masked text. Example:
	 * the word bad turns "BAD day" into "*** day".
	 */
	private String filterWord(String[] keyWord,String chatMessage){
		String result = chatMessage;
		
		 for(int i = 0, count = keyWord.length; i < count; i++) {
	            Pattern p = Pattern.compile(keyWord[i], Pattern.CASE_INSENSITIVE);
	            Matcher m = p.matcher(result);
	            result =  m.replaceAll("***");
	        }
		return result;
	}
	
	/**
	 * Reads the asset line by line, trims each line and drops blank ones; the HashSet removes
	 * duplicates, so word order is not kept. The keyWord argument is replaced by the loaded list,
	 * and a read failure returns an empty string rather than the message.
	 */
	private String parseKeyWord(InputStreamReader inputReader,String[] keyWord,String chatMessage){
		String result ="";
		try {
			BufferedReader bufReader = new BufferedReader(inputReader);
			Set<String> strings = new HashSet<String>();
			String line = "";
			while((line = bufReader.readLine()) != null){
				if (!"".equals(line.trim())) {
					strings.add(line.trim());
				}					
			}			
			int items = strings.toArray().length;
			keyWord = new String[items];			
			for (int i = 0; i < items; i++) {
				keyWord[i] = strings.toArray()[i].toString();
			}
			
			Game.getHomeModel().setFilterKeyWords(keyWord);
			result = filterWord(keyWord,chatMessage);
			return result;
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	//http过滤
	public boolean isHttpStr(String srcText) {
		// True when the lowercased text contains www or http anywhere, for example "Go WWW"; null
		// or empty text gives false.
		boolean pass = false;
		if(!TextUtils.isEmpty(srcText))
		{
			String _srcText = srcText.toLowerCase();
			String www = "www";
			String http = "http";
			if(_srcText.contains(www) || _srcText.contains(http))
			{
				pass = true;	
			}
		}
		return pass;
	}

}
