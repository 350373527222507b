package com.tellarex.laimianmian.Activitys;

import android.content.SharedPreferences;
import android.util.Log;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback for the job detail request. It fills the detail views of the owning JobInfoPage from
 * the "body" object of the response.
 */
class JobCompanyInfoCallback extends StringCallback
{
    final JobInfoPage page;

    JobCompanyInfoCallback(JobInfoPage jobinfopage)
    {
        page = jobinfopage;
    }

    public void parseJobInfo(String s)
    {
        Log.e("\u804C\u4F4D\u8BE6\u60C52", s);
        try
        {
            // Every getString/getInt below throws JSONException when its key is missing. That ends
            // parsing, but fields already set stay on screen.
            JSONObject body = (new JSONObject(s)).getJSONObject("body");
            String assetsName = body.getString("assetsName");
            page.statsText1.setText((new StringBuilder()).append("#").append(assetsName).toString());
            String industryName = body.getString("industryName");
            page.statsText2.setText((new StringBuilder()).append("#").append(industryName).toString());
            String shotName = body.getString("shotName");
            String companyName = body.getString("companyName");
            page.companyNameText.setText(companyName);
            String imgUrl = body.getString("imgUrl");
            // Glide.with(page) binds the banner load to this activity's lifecycle.
            if(page != null)
                Glide.with(page).load(imgUrl).placeholder(0x7f0200b6).into(page.banner);
            // 32768 is Context.MODE_MULTI_PROCESS. The same "Allapp" file is read again below for
            // the user id.
            page.prefs = page.getSharedPreferences("Allapp", 32768);
            SharedPreferences.Editor editor = page.prefs.edit();
            // shotName is stored here, before the address and feature fields are parsed, so a
            // later parse failure still keeps it. commit() writes synchronously.
            editor.putString("yuemiancom", shotName);
            editor.commit();
            // A missing address hides the whole address row (8 = GONE) instead of showing an empty
            // text.
            String address = body.getString("address");
            if(address.equals("") || address == null)
                page.statsLayout.setVisibility(8);
            else
                page.statsText4.setText(address);
            String scaleName = body.getString("scaleName");
            page.statsText3.setText((new StringBuilder()).append("#").append(scaleName).toString());
            // Falls back to "" when no user id was saved. The click listeners then pass "" on as
            // the "userId" extra.
            String userId = page.getSharedPreferences("Allapp", 32768).getString("jobjobUserId", "");
            int companyId = body.getInt("companyId");
            page.companyLayout.setOnClickListener(new CompanyInfoClickListener(this, companyId, userId));
            page.publisherRow.setOnClickListener(new BossInfoClickListener(this, companyId, userId));
            String companyLogo = body.getString("companyLogo");
            AppPrefs.setJobComLogo(page, companyLogo);
            // The logo URL is saved to AppPrefs first, then loaded on the UI thread, because
            // Glide's into() must run on the main thread.
            page.runOnUiThread(new LogoLoadTask(this, companyLogo));
            JSONArray featureList = body.getJSONArray("featureList");
            // More than five features shows the "more" view (0 = VISIBLE). It is never hidden
            // again here.
            if(featureList.length() > 5)
                page.headerLayout.setVisibility(0);
            // show one extra feature slot for each feature beyond the first
            switch(featureList.length())
            {
            // 4 = INVISIBLE, so hidden slots keep their layout space. Lengths of 0 or above 10
            // match no case and leave all eight slots as they were. Example: 7 features make slots
            // 1 to 5 visible.
            case 1:
                page.valueText1.setVisibility(4);
                page.valueText2.setVisibility(4);
                page.valueText3.setVisibility(4);
                page.valueText4.setVisibility(4);
                page.valueText5.setVisibility(4);
                page.valueText6.setVisibility(4);
                page.valueText7.setVisibility(4);
                page.valueText8.setVisibility(4);
                break;

            case 2:
                page.valueText1.setVisibility(0);
                page.valueText2.setVisibility(4);
                page.valueText3.setVisibility(4);
                page.valueText4.setVisibility(4);
                page.valueText5.setVisibility(4);
                page.valueText6.setVisibility(4);
                page.valueText7.setVisibility(4);
                page.valueText8.setVisibility(4);
                break;

            case 3:
                page.valueText1.setVisibility(0);
                page.valueText2.setVisibility(0);
                page.valueText3.setVisibility(4);
                page.valueText4.setVisibility(4);
                page.valueText5.setVisibility(4);
                page.valueText6.setVisibility(4);
                page.valueText7.setVisibility(4);
                page.valueText8.setVisibility(4);
                break;

            case 4:
                page.valueText1.setVisibility(0);
                page.valueText2.setVisibility(0);
                page.valueText3.setVisibility(0);
                page.valueText4.setVisibility(4);
                page.valueText5.setVisibility(4);
                page.valueText6.setVisibility(4);
                page.valueText7.setVisibility(4);
                page.valueText8.setVisibility(4);
                break;

            case 5:
                page.valueText1.setVisibility(0);
                page.valueText2.setVisibility(0);
                page.valueText3.setVisibility(0);
                page.valueText4.setVisibility(0);
                page.valueText5.setVisibility(4);
                page.valueText6.setVisibility(4);
                page.valueText7.setVisibility(4);
                page.valueText8.setVisibility(4);
                break;

            case 6:
                page.valueText1.setVisibility(0);
                page.valueText2.setVisibility(0);
                page.valueText3.setVisibility(0);
                page.valueText4.setVisibility(0);
                page.valueText5.setVisibility(4);
                page.valueText6.setVisibility(4);
                page.valueText7.setVisibility(4);
                page.valueText8.setVisibility(4);
                break;

            case 7:
                page.valueText1.setVisibility(0);
                page.valueText2.setVisibility(0);
                page.valueText3.setVisibility(0);
                page.valueText4.setVisibility(0);
                page.valueText5.setVisibility(0);
                page.valueText6.setVisibility(4);
                page.valueText7.setVisibility(4);
                page.valueText8.setVisibility(4);
                break;

            case 8:
                page.valueText1.setVisibility(0);
                page.valueText2.setVisibility(0);
                page.valueText3.setVisibility(0);
                page.valueText4.setVisibility(0);
                page.valueText5.setVisibility(0);
                page.valueText6.setVisibility(0);
                page.valueText7.setVisibility(4);
                page.valueText8.setVisibility(4);
                break;

            case 9:
                page.valueText1.setVisibility(0);
                page.valueText2.setVisibility(0);
                page.valueText3.setVisibility(0);
                page.valueText4.setVisibility(0);
                page.valueText5.setVisibility(0);
                page.valueText6.setVisibility(0);
                page.valueText7.setVisibility(0);
                page.valueText8.setVisibility(4);
                break;

            case 10:
                page.valueText1.setVisibility(0);
                page.valueText2.setVisibility(0);
                page.valueText3.setVisibility(0);
                page.valueText4.setVisibility(0);
                page.valueText5.setVisibility(0);
                page.valueText6.setVisibility(0);
                page.valueText7.setVisibility(0);
                page.valueText8.setVisibility(0);
                break;
            }
            // detailViews must hold at least featureList.length() views. A shorter list throws
            // IndexOutOfBoundsException, which the JSONException catch does not handle.
            for(int j = 0; j < featureList.length(); j++)
            {
                String feature = featureList.getJSONObject(j).getString("feature");
                ((TextView)page.detailViews.get(j)).setText(feature);
            }

        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
    }

    /**
     * Request failures are ignored, so the page keeps whatever it showed before.
     */
    @Override
    public void onError(okhttp3.Call request, Exception exception)
    {
    }

    @Override
    public void onResponse(String response)
    {
        parseJobInfo(response);
    }
}
