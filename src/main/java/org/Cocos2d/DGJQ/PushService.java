/*
 * Schedules delayed local notifications: addNotification packs a tag, a delay, fixed ticker and
 * title text and the given body into an Intent and starts this service, whose onStartCommand
 * queues a TimerTask on a shared static Timer that calls Notify after delayTime milliseconds.
 * Notify builds an auto-cancelling notification that opens DGJQ when tapped and posts it with the
 * tag as its id, so a later one with the same tag replaces it. cleanAllNotification cancels every
 * posted notification and drops the Timer, discarding pending tasks.
 */
package org.Cocos2d.DGJQ;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.util.Log;

import com.quanovan.dgjq.uc.R;

import java.util.Timer;
import java.util.TimerTask;

public class PushService extends Service {
	/**
	 * Shared across all starts, created lazily in onStartCommand and reset to null by
	 * cleanAllNotification.
	 */
	static Timer timer = null;
	public static void addNotification(int tag, int delayTime, String contentText) {
		Log.i("Notification","===========addNotification=======");
		Log.i("Notification","appname："
			+DGJQ.getContext().getResources().getString(R.string.app_name));
		Intent intent = new Intent(DGJQ.getContext(), PushService.class);
		intent.putExtra("tag", tag);
		intent.putExtra("delayTime", delayTime);
		intent.putExtra("tickerText", "新特种部队");
		intent.putExtra("contentTitle", "新特种部队");
		intent.putExtra("contentText", contentText);
		DGJQ.getContext().startService(intent);
	}
	
	public static void cleanAllNotification() {
		Log.i("Notification","===========cleanAllNotification=======");
		NotificationManager mNM = (NotificationManager)DGJQ.getContext().
				getSystemService(Context.NOTIFICATION_SERVICE);
		mNM.cancelAll();
		// Timer.cancel discards tasks not yet run, so their notifications never appear; nulling it
		// matters because a cancelled Timer rejects new schedules, and onStartCommand then builds
		// a fresh one.
		if (null != timer){
			timer.cancel();
			timer = null;
		}
	}

	public void Notify(final int tag, String tickerText, String contentTitle, String contentText) {
		NotificationManager nm = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE); 
		Notification.Builder builder = new Notification.Builder(this);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, DGJQ.class), 0);
		builder.setContentIntent(pendingIntent);
		builder.setSmallIcon(R.drawable.app_icon);
		Bitmap bitmap= BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);
		builder.setLargeIcon(bitmap);
		builder.setTicker(tickerText);
		builder.setContentTitle(contentTitle);
		builder.setContentText(contentText);
		builder.setAutoCancel(true);
		builder.setDefaults(Notification.DEFAULT_ALL);
		Notification notification = builder.build();
		nm.notify(tag, notification);
	}

	@Override
	public IBinder onBind(Intent intent) {
		Log.i("Notification","===========onBind=======");
		return null;
	}
	
	@Override
	public void onCreate() {
		Log.i("Notification","===========onCreate=======");
	}
	
	@Override  
	public void onDestroy() { 
		Log.i("Notification","===========onDestroy=======");
	    super.onDestroy(); 
	}
	
	@Override
	public int onStartCommand(final Intent intent, int flags, int startId) {
		Log.i("Notification","===========onStartCommand=======");
		// The intent can be null when the system restarts the service, and then nothing is
		// scheduled.
		if (null != intent){
			// A missing extra yields 0, so the task runs as soon as the Timer thread reaches it.
			int delayTime = intent.getIntExtra("delayTime", 0);
			if (timer == null)
				timer = new Timer();
			// Post the notification once the requested delay has elapsed
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					Log.i("Notification","===========run=======");
					Notify(intent.getIntExtra("tag", 0),
						intent.getStringExtra("tickerText"),
						intent.getStringExtra("contentTitle"),
						intent.getStringExtra("contentText"));
				}
			}, delayTime);
		}
		return super.onStartCommand(intent, flags, startId);
	}
	
}
