/*
 * Starts screens from a given activity. Board, article and any named activity class are launched
 * with a plain intent. The diary goes through DiaryActvtV2.openPage with its id and host.
 */
package com.sollatro.im.ace.uiv2.util;

import android.app.Activity;
import android.content.Intent;

import com.sollatro.im.ace.data.table.UserBase;
import com.sollatro.im.ace.uiv2.article.ArticleActvtV2;
import com.sollatro.im.ace.uiv2.board.BoardActvtV2;
import com.sollatro.im.ace.uiv2.diary.DiaryActvtV2;

public class RouteUtil {
	
	public static void openBoard(Activity activity) {
		// A null activity turns the call into a silent no-op instead of a crash.
		if(null == activity) {
			return ;
		}
		activity.startActivity(new Intent(activity, BoardActvtV2.class));
	}
	
	public static void openDiary(Activity activity, long diaryId, UserBase host) {
		// There is no null check here; activity, diaryId and host are handed on as given.
		DiaryActvtV2.openPage(activity, diaryId, host);
	}
	
	public static void openActivity(Activity activity, Class<?> clazz) {
		if(null == activity) {
			return ;
		}
		activity.startActivity(new Intent(activity, clazz));
	}
	
	public static void openArticle(Activity activity) {
		if(null == activity) {
			return ;
		}
		activity.startActivity(new Intent(activity, ArticleActvtV2.class));
	}

}
