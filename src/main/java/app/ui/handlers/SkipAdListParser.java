package app.ui.handlers;

import com.belvavik.loveeffectonphoto.videomaker.Activities.SkipActivity;

import easyimage.util.AdInfo;
import easyimage.util.AppInfo;
import easyimage.util.MediumAdInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills SkipActivity's static lists from the JSON, then sends messageHandler 1 on success, 2 on
 * malformed JSON, or 3 on a null dereference.
 */
public class SkipAdListParser implements Runnable {
    private final SkipActivity.SkipAppListCallback owner;
    private final String json;

    public SkipAdListParser(SkipActivity.SkipAppListCallback owner, String json){
        this.owner = owner;
        this.json = json;
    }

    public void run() {
        try {
            // The expected shape is data[0].applist, data[1].small_ad and data[2].medium_ad; a
            // missing entry aborts with message 2.
            JSONObject attempreaderdata = new JSONObject(json);
            JSONArray samplereaderarray = attempreaderdata.getJSONArray("data");

            JSONObject appslist_readerdata = samplereaderarray.getJSONObject(0);
            JSONArray apps_applist = appslist_readerdata.getJSONArray("applist");

            // Entries are appended, and nothing here clears the lists, so items added before a
            // failure stay.
            for(int applistlength = 0; applistlength < apps_applist.length(); applistlength++) {

                JSONObject app_readerdata = apps_applist.getJSONObject(applistlength);
                String app_name = app_readerdata.getString("app_name");
                String app_icon = app_readerdata.getString("app_icon");
                String app_package = app_readerdata.getString("app_package");
                // This is read only to require the key; a missing description aborts the whole
                // parse.
                app_readerdata.getString("app_description");

                AppInfo appInfo = new AppInfo();
                appInfo.name = app_name;
                appInfo.icon = app_icon;
                appInfo.packageName = app_package;

                // contains also skips longer names, so package x.y excludes x.y.pro as well as
                // x.y.
                if (!appInfo.packageName.contains(owner.getActivity().getPackageName()))
                    SkipActivity.services.add(appInfo);
                }

                // This runs once after the applist loop; the brace above closes that loop despite
                // the indentation.
                JSONObject stalkreader_small_ad = samplereaderarray.getJSONObject(1);
                JSONArray stalk_available_sites = stalkreader_small_ad.getJSONArray("small_ad");

                for(int smalladlength = 0; smalladlength < stalk_available_sites.length(); smalladlength++) {

                    JSONObject adreader = stalk_available_sites.getJSONObject(smalladlength);
                    String title_ad = adreader.getString("title");
                    String icon_ad = adreader.getString("icon");
                    String description_ad = adreader.getString("description");
                    String app_package = adreader.getString("app_package");
                    String txtaction = adreader.getString("button");

                    AdInfo adInfo = new AdInfo();
                    adInfo.title = title_ad;
                    adInfo.icon = icon_ad;
                    adInfo.description = description_ad;
                    adInfo.packageName = app_package;
                    adInfo.button = txtaction;


                    if(!adInfo.packageName.contains(owner.getActivity().getPackageName()))
                        SkipActivity.promoApps.add(adInfo);
                }

                JSONObject stalkreader_medium_ad = samplereaderarray.getJSONObject(2);
                JSONArray stalk_medium_ad = stalkreader_medium_ad.getJSONArray("medium_ad");

                for(int smalladlength = 0; smalladlength < stalk_medium_ad.length(); smalladlength++) {

                    JSONObject stalk_medium_ad_object = stalk_medium_ad.getJSONObject(smalladlength);
                    String title_ad = stalk_medium_ad_object.getString("title");
                    String icon_ad = stalk_medium_ad_object.getString("icon");
                    String description_ad = stalk_medium_ad_object.getString("description");
                    String app_package = stalk_medium_ad_object.getString("app_package");
                    String txtaction = stalk_medium_ad_object.getString("button");
                    String banner_ad = stalk_medium_ad_object.getString("banner");

                    MediumAdInfo adInfo = new MediumAdInfo();
                    adInfo.title = title_ad;
                    adInfo.icon = icon_ad;
                    adInfo.description = description_ad;
                    adInfo.packageName = app_package;
                    adInfo.button = txtaction;
                    adInfo.banner = banner_ad;

                    if(!app_package.contains(owner.getActivity().getPackageName()))
                        SkipActivity.categories.add(adInfo);
                }

            // This is reached only after all three sections parse.
            this.owner.getActivity().messageHandler.sendEmptyMessage(1);
        }catch (JSONException e) {
            this.owner.getActivity().messageHandler.sendEmptyMessage(2);
            e.printStackTrace();
        } catch (NullPointerException e2) {
            this.owner.getActivity().messageHandler.sendEmptyMessage(3);
            e2.printStackTrace();
        }
    }


}
