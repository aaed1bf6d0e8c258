/*
 * Keeps the app in the foreground with a notification whose tap brings the app back to the screen.
 * onStart registers a receiver for a private action, then shows a notification that sends that
 * action as a broadcast when tapped. The receiver reopens whatever activity ARoadTourismAppLike
 * reports as current. onTaskRemoved stops AudioRouteManager and ends the service, and onDestroy
 * unregisters the receiver, so the receiver lives from onStart to onDestroy.
 */
package com.braritor;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.priralor.R;
import com.braritor.util.AudioRouteManager;
import com.braritor.util.LogUtil;

public class ForcegroundService extends Service {

    private static final String FOREGROUND_ACTION="action_forcegroundservice";
    
    /**
     * Starts the current activity's class from the service context, which requires
     * FLAG_ACTIVITY_NEW_TASK. FLAG_ACTIVITY_SINGLE_TOP reuses the instance when it is already on
     * top instead of stacking a copy. With no current activity it only logs.
     */
    BroadcastReceiver relaunchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            Activity activity = ARoadTourismAppLike.getInstance().currentActivity();
            if (activity!=null) {
                ForcegroundService.this.startActivity(new Intent(ForcegroundService.this,activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
            else {
                LogUtil.e("current is null");
            }
        }
    };


    public ForcegroundService() {
        
    }

    @Override
    public IBinder onBind(Intent intent) {
        
        // Returning null leaves the service start-only; clients cannot bind to it.
        return null;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        
        // Order: stop audio, drop the notification (true removes it), then stopSelf, which leads
        // to onDestroy and the receiver's unregistration.
        AudioRouteManager.getInstance(this).stop();

        stopForeground(true);
        stopSelf();
        super.onTaskRemoved(rootIntent);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        unregisterReceiver(relaunchReceiver);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        registerReceiver(relaunchReceiver,new IntentFilter(FOREGROUND_ACTION));
        Intent forcegroundintent=new Intent(FOREGROUND_ACTION);
        // Tapping the notification fires this broadcast, which relaunchReceiver, registered just
        // above, catches.
        PendingIntent contentIntent = PendingIntent.getBroadcast(this,0,forcegroundintent,0);  
        String friendName="";
        friendName+=this.getString(R.string.app_name);
        String ticker="";
        ticker=this.getString(R.string.app_name);
        Notification notification = buildNotification(ticker,ticker,friendName,contentIntent);
        // The app_name resource id doubles as the notification id; startForeground needs a
        // non-zero id, and resource ids are non-zero.
        startForeground(R.string.app_name, notification);
        
    }


    /**
     * Auto-cancel plus BigTextStyle, so the full content text shows when the notification is
     * expanded.
     */
    private Notification buildNotification(String ticker, String title, String content, PendingIntent pendingIntent){  
            
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setWhen(System.currentTimeMillis());  
        builder.setSmallIcon(com.braritor.slidemenuframe.R.mipmap.ic_launcher);  
        builder.setContentIntent(pendingIntent);  
        builder.setAutoCancel(true);  
        builder.setTicker(ticker);  
        builder.setContentTitle(title);  
        builder.setContentText(content);  
        
        NotificationCompat.BigTextStyle bts = new NotificationCompat.BigTextStyle(builder);
        bts.bigText(content);
        
        
        
        Notification notification=bts.build();
        
        return  notification;  
    }  
  
      


    private Notification buildNotification(String ticker, String title, String content, Intent intent){
        
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setWhen(System.currentTimeMillis());
        builder.setSmallIcon(com.braritor.slidemenuframe.R.mipmap.ic_launcher);
        // Unlike the overload above, this one opens an activity directly; FLAG_UPDATE_CURRENT
        // refreshes the extras of an existing PendingIntent with the same request code.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);  
        builder.setContentIntent(pendingIntent);
        builder.setAutoCancel(true);
        builder.setTicker(ticker);
        builder.setContentTitle(title);
        builder.setContentText(content);
        
        NotificationCompat.BigTextStyle bts = new NotificationCompat.BigTextStyle(builder);
        bts.bigText(content);
        
        Notification notification=bts.build();
        
        return  notification;
    }
}
