/*
 * Fetches one image for an id. A GET to the list URL returns JSON whose resp.imgid field holds the
 * image link. The bytes at that link are downloaded, saved under localDirPath with the id as the
 * file name, and recorded in the WallpaperDao together with the name and link. Network
 * availability is checked before each request, and failures only print a stack trace, ending the
 * task quietly. onPostExecute forwards to the empty onDone hook, which subclasses can override.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadImageTask extends AsyncTask<Void, Void, Void> {
    private Context mContext;
    private String imageId;
    private String name;
    private WallpaperDao cache;

    public DownloadImageTask(Context context, String imageId, String name, WallpaperDao cache) {
        mContext = context;
        this.imageId = imageId;
        this.name = name;
        this.cache = cache;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Void doInBackground(Void... params) {
        JSONObject data = null;
        // The query is appended directly to liveListUrl, so id 42 gives liveListUrl followed by
        // "id=42".
        String outerLink = ServerUrls.liveListUrl+"id=" + imageId;
        if (ServerApi.getInstance().isNetworkAvailable(mContext)) {
            String response = ServerApi.getInstance().request(mContext,
                    HttpMethod.GET, outerLink);
            try {
                // Any exception from parsing leaves data null, which skips the download below.
                data = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        if (data != null) {
            String link = null;
            try {
                JSONObject result = data.getJSONObject("resp");
                link = result.getString("imgid");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(link) && ServerApi.getInstance().isNetworkAvailable(mContext)) {
                byte[] enbuffer = ServerApi.getInstance().requestBytes(mContext, HttpMethod.GET, link);
                FileUtils.writeBytes(enbuffer, StoragePaths.localDirPath, imageId);
                // Only the name and link are stored. The remaining fields are passed as null or 0.
                cache.update(imageId, name, link, null, null, 0, 0, null);
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        onDone(result);
    }

    protected void onDone(Void result) {
    }
}
