/*
 * Parses a JSON ad catalogue on whatever thread runs it and fills three static lists on the main
 * activity: app entries, small ads and medium ads. The "data" array must hold the app list at
 * index 0, small ads at index 1 and medium ads at index 2, each under its own key. Entries for
 * this app's own package are skipped. When it finishes, it posts a code to the activity's
 * messageHandler: 1 on success, 2 on malformed or missing JSON, 3 on a NullPointerException.
 */
package app.ui.handlers;

import com.belvavik.loveeffectonphoto.videomaker.Activities.MainActivity;

import easyimage.util.AdInfo;
import easyimage.util.AppInfo;
import easyimage.util.MediumAdInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppAdListParser implements Runnable {
    /**
     * The callback gives access to the activity, which is used for the package name filter and for
     * the messageHandler that reports the outcome.
     */
    private final MainActivity.AppListCallback owner;
    private final String json;

    /**
     * json is the raw response body and is parsed only when run() is called.
     */
    public AppAdListParser(MainActivity.AppListCallback owner, String json){
        this.owner = owner;
        this.json = json;
    }

    public void run() {
        try {
            JSONObject root = new JSONObject(json);
            // getJSONArray and getJSONObject throw JSONException if the key is absent or the index
            // is out of range, so a catalogue with fewer than three sections ends in message 2.
            JSONArray dataSections = root.getJSONArray("data");

            JSONObject appListSection = dataSections.getJSONObject(0);
            JSONArray appList = appListSection.getJSONArray("applist");

            for(int appIndex = 0; appIndex < appList.length(); appIndex++) {

                JSONObject appEntry = appList.getJSONObject(appIndex);
                String app_name = appEntry.getString("app_name");
                String app_icon = appEntry.getString("app_icon");
                String app_package = appEntry.getString("app_package");
                // The value is discarded, but getString still throws if the key is missing, so
                // every app entry must have a description.
                appEntry.getString("app_description");

                AppInfo appInfo = new AppInfo();
                appInfo.name = app_name;
                appInfo.icon = app_icon;
                appInfo.packageName = app_package;

                // The check is a substring test, so if this app's package is "com.a.b", entries
                // "com.a.b" and "com.a.b.pro" are both skipped. The lists are only appended to,
                // and nothing here clears them.
                if(!appInfo.packageName.contains(owner.getActivity().getPackageName()))
                    MainActivity.appItems.add(appInfo);
            }

            // Entries from earlier sections stay in the static lists even if a later section fails
            // to parse.
            JSONObject smallAdSection = dataSections.getJSONObject(1);
            JSONArray smallAds = smallAdSection.getJSONArray("small_ad");

            for(int adIndex = 0; adIndex < smallAds.length(); adIndex++) {

                JSONObject smallAdEntry = smallAds.getJSONObject(adIndex);
                String title_ad = smallAdEntry.getString("title");
                String icon_ad = smallAdEntry.getString("icon");
                String description_ad = smallAdEntry.getString("description");
                String app_package = smallAdEntry.getString("app_package");
                String txtaction = smallAdEntry.getString("button");

                AdInfo adInfo = new AdInfo();
                adInfo.title = title_ad;
                adInfo.icon = icon_ad;
                adInfo.description = description_ad;
                adInfo.packageName = app_package;
                adInfo.button = txtaction;


                // Same own-package substring filter as the app list, applied to small ads.
                if(!adInfo.packageName.contains(owner.getActivity().getPackageName()))
                    MainActivity.promoItems.add(adInfo);
            }

            JSONObject mediumAdSection = dataSections.getJSONObject(2);
            JSONArray mediumAds = mediumAdSection.getJSONArray("medium_ad");

            for(int adIndex = 0; adIndex < mediumAds.length(); adIndex++) {

                JSONObject mediumAdEntry = mediumAds.getJSONObject(adIndex);
                String title_ad = mediumAdEntry.getString("title");
                String icon_ad = mediumAdEntry.getString("icon");
                String description_ad = mediumAdEntry.getString("description");
                String app_package = mediumAdEntry.getString("app_package");
                String txtaction = mediumAdEntry.getString("button");
                String banner_ad = mediumAdEntry.getString("banner");

                MediumAdInfo adInfo = new MediumAdInfo();
                adInfo.title = title_ad;
                adInfo.icon = icon_ad;
                adInfo.description = description_ad;
                adInfo.packageName = app_package;
                adInfo.button = txtaction;
                adInfo.banner = banner_ad;

                // The medium ad entry must also carry a "banner" string, or the whole parse stops
                // with message 2.
                if(!app_package.contains(owner.getActivity().getPackageName()))
                    MainActivity.cachedItems.add(adInfo);

            }
            // The handler delivers the codes to the activity's thread, which is where any UI
            // changes belong.
            this.owner.getActivity().messageHandler.sendEmptyMessage(1);
        } catch (JSONException e) {
            this.owner.getActivity().messageHandler.sendEmptyMessage(2);
            e.printStackTrace();
        } catch (NullPointerException e2) {
            this.owner.getActivity().messageHandler.sendEmptyMessage(3);
            e2.printStackTrace();
        }
    }
}
