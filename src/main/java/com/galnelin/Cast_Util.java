/*
 * Gets the device's Wi-Fi IPv4 address and uses it to cast a media file to a Cast receiver.
 * castMedia turns a local storage path into an http URL on port 8080 at that address, or keeps an
 * https URL as is. It then starts Cast_WebService and loads the URL on the remote client of the
 * session held in RK1_ScreenMirroringActivity.castSession, and a one-shot status callback opens
 * ExpandedControlsActivity. With no session it shows a route chooser for the default media
 * receiver instead.
 */
package com.galnelin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.mediarouter.app.MediaRouteChooserDialogFragment;
import androidx.mediarouter.app.MediaRouteDialogFactory;
import androidx.mediarouter.media.MediaRouteSelector;

import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;
import com.ul.screen.mirroring.RK1_ScreenMirroringActivity;

import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Collections;

public class Cast_Util {
    /**
     * Returns the address as dotted text, or an empty string if connection info is null or any
     * step throws; castMedia treats the empty string as having no Wi-Fi.
     */
    public static String getWifiIpAddress(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if(wifiManager.getConnectionInfo() != null) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                // getIpAddress packs the first octet in the low byte, so writing it little-endian
                // yields bytes in network order: 0x0100A8C0 becomes C0 A8 00 01, which is
                // 192.168.0.1.
                return InetAddress.getByAddress(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(wifiInfo.getIpAddress()).array()).getHostAddress();

            }


        } catch (Exception e) {
        }
        return "";
    }

    public static void castMedia(Activity context, @Nullable String path,String duration,FragmentManager fragmentManager)
    {
        // For "/storage/emulated/0/Movies/a.mp4", fileName is "a.mp4" and relativePath is
        // "Movies/a.mp4"; the prefix strip only changes paths under that storage root.
        String fileName = path.substring(path.lastIndexOf("/") + 1);
        String relativePath = path.replace("/storage/emulated/0/","");
        String ipAddress = getWifiIpAddress(context);
        String PathWS = "";
        if(path.contains("https://"))
        {
            PathWS = ""+relativePath;
        }
        else
        {
            PathWS = "http://" + ipAddress + ":8080/"+relativePath;
        }
        PathWS = "http://" + ipAddress + ":8080/"+PathWS;

        // With no address nothing is started or cast, and the user is asked to join a network.
        if (ipAddress.isEmpty()) {
            Toast.makeText(context,"Connect to a wifi device or hotspot", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(context, Cast_WebService.class);
            context.startService(intent);
            // One-element arrays let the anonymous callback below read these locals, which Java
            // requires to be effectively final.
            final CastSession[] session = {RK1_ScreenMirroringActivity.castSession};
            final RemoteMediaClient[] remoteMediaClient = {session[0] != null ? session[0].getRemoteMediaClient() : null};
            if (remoteMediaClient[0] != null) {
                // Registered before load so that the status update following the load is seen; it
                // unregisters itself on its first call, so ExpandedControlsActivity starts once
                // per castMedia call rather than on every later update.
                RemoteMediaClient.Callback callback = new RemoteMediaClient.Callback() {
                    @Override
                    public void onStatusUpdated() {
                        Cast_VideoTemplate video = new Cast_VideoTemplate();
                        video.videoUri = path;
                        video.videoName = fileName;
                        video.duration = duration;
                        Intent intent = new Intent(context, ExpandedControlsActivity.class);
                        context.startActivity(intent);
                        remoteMediaClient[0].unregisterCallback(this);
                    }
                };
                remoteMediaClient[0].registerCallback(callback);

                // Local files are served by the web service on port 8080
                String contentPath;
                if (path.contains("https://")) {
                    contentPath = "" + relativePath;
                } else {
                    contentPath = "http://" + ipAddress + ":8080/" + relativePath;
                }
                // mimeType stays null when the extension is missing or not known to MimeTypeMap,
                // and it is passed to the builder as is.
                String extension = MimeTypeMap.getFileExtensionFromUrl(path);
                String mimeType = extension != null ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) : null;
                MediaMetadata metadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
                metadata.putString(MediaMetadata.KEY_TITLE, fileName);
                metadata.putString(MediaMetadata.KEY_SUBTITLE, fileName);
                metadata.addImage(new WebImage(Uri.parse(path)));
                metadata.addImage(new WebImage(Uri.parse(path)));
                MediaTrack track = new MediaTrack.Builder(1L, MediaTrack.TYPE_TEXT).setName("English").setSubtype(MediaTrack.SUBTYPE_SUBTITLES).setContentId(contentPath).setLanguage("en-US").build();
                MediaInfo mediaInfo = new MediaInfo.Builder(contentPath).setStreamType(MediaInfo.STREAM_TYPE_BUFFERED).setContentType(mimeType).setMetadata(metadata).setStreamDuration(333000L).setMediaTracks(Collections.singletonList(track)).build();
                // Autoplay from position 0 starts playback at the beginning once the receiver has
                // loaded the item.
                remoteMediaClient[0].load(new MediaLoadRequestData.Builder().setMediaInfo(mediaInfo).setAutoplay(true).setCurrentTime(0L).build());
            } else {
                // Without a remote client, the user picks a device from routes that support the
                // default Cast media receiver; this call loads nothing, so the media is cast only
                // when castMedia is called again.
                MediaRouteSelector mediaRouteSelector = new MediaRouteSelector.Builder().addControlCategory(CastMediaControlIntent.categoryForCast(CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID)).build();
                if (mediaRouteSelector != null) {
                    MediaRouteDialogFactory mediaRouteDialogFactory = MediaRouteDialogFactory.getDefault();
                    MediaRouteChooserDialogFragment mediaRouteChooserDialogFragment = mediaRouteDialogFactory.onCreateChooserDialogFragment();
                    mediaRouteChooserDialogFragment.setRouteSelector(mediaRouteSelector);
                    mediaRouteChooserDialogFragment.show(fragmentManager, "android.support.v7.mediarouter:MediaRouteChooserDialogFragment");
                }
            }
        }
    }

}
