/*
 * Fills JobInfoPage's job detail screen from a server reply and records a few values for other
 * code. onResponse hands the raw text to parseJobInfo, which reads the "body" object field by
 * field, setting tag texts, the banner and logo images, the address row, the two click rows for
 * company and publisher details, and up to eight feature slots. The company short name goes to the
 * "Allapp" preferences and the logo URL to AppPrefs as side effects. Parsing stops at the first
 * missing key, so the order of reads decides what gets set.
 */
package com.tellarex.laimianmian.Activitys;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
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
    /**
     * Page whose view fields, prefs and detailViews list this callback writes directly.
     */
    final JobInfoPage page;

    JobCompanyInfoCallback(JobInfoPage page)
    {
        this.page = page;
    }

    /**
     * Fills the page in a fixed order; since the first missing key aborts, reordering these reads
     * changes which views get set on a partial reply.
     */
    public void parseJobInfo(String response)
    {
        // Logs the whole reply at error level before parsing.
        Log.e("职位详情2", response);
        try
        {
            // Every getString/getInt below throws JSONException when its key is missing. That ends
            // parsing, but fields already set stay on screen.
            JSONObject body = (new JSONObject(response)).getJSONObject("body");
            String assetsName = body.getString("assetsName");
            // Tag texts get a "#" prefix, so an assetsName of A shows as #A.
            page.statsText1.setText("#" + assetsName);
            String industryName = body.getString("industryName");
            page.statsText2.setText("#" + industryName);
            // shotName is not displayed; it is only stored in preferences below.
            String shotName = body.getString("shotName");
            String companyName = body.getString("companyName");
            // companyName is shown as is, without a prefix.
            page.companyNameText.setText(companyName);
            String imgUrl = body.getString("imgUrl");
            // Glide.with(page) binds the banner load to this activity's lifecycle.
            if(page != null)
                Glide.with(page).load(imgUrl).placeholder(0x7f0200b6).into(page.banner);
            // The same "Allapp" file is read again below for the user id.
            page.prefs = page.getSharedPreferences("Allapp", Context.MODE_APPEND);
            SharedPreferences.Editor editor = page.prefs.edit();
            // shotName is stored here, before the address and feature fields are parsed, so a
            // later parse failure still keeps it. commit() writes synchronously.
            editor.putString("yuemiancom", shotName);
            editor.commit();
            // A missing address hides the whole address row instead of showing an empty text.
            String address = body.getString("address");
            // Only the text is set when an address exists; statsLayout is not made visible again
            // here.
            if(address.equals("") || address == null)
                page.statsLayout.setVisibility(View.GONE);
            else
                page.statsText4.setText(address);
            String scaleName = body.getString("scaleName");
            // scaleName is read after the address, so a missing address key also leaves this tag
            // unset.
            page.statsText3.setText("#" + scaleName);
            // Falls back to "" when no user id was saved. The click listeners then pass "" on as
            // the "userId" extra.
            String userId = page.getSharedPreferences("Allapp", Context.MODE_APPEND).getString("jobjobUserId", "");
            // getInt accepts a number or a numeric string for companyId and throws otherwise.
            int companyId = body.getInt("companyId");
            // Both listeners get this callback, the same companyId and the saved userId; what each
            // opens is decided in those listener classes.
            page.companyLayout.setOnClickListener(new CompanyInfoClickListener(this, companyId, userId));
            page.publisherRow.setOnClickListener(new BossInfoClickListener(this, companyId, userId));
            String companyLogo = body.getString("companyLogo");
            // Runs before featureList is read, so the logo URL is stored even when the feature
            // list is missing.
            AppPrefs.setJobComLogo(page, companyLogo);
            // The logo URL is saved to AppPrefs first, then loaded on the UI thread, because
            // Glide's into() must run on the main thread.
            page.runOnUiThread(new LogoLoadTask(this, companyLogo));
            // featureList is the last body key read; if it is absent, everything above is already
            // set and only the slots stay unchanged.
            JSONArray featureList = body.getJSONArray("featureList");
            // More than five features shows the "more" view. It is never hidden again here.
            if(featureList.length() > 5)
                page.headerLayout.setVisibility(View.VISIBLE);
            // show one extra feature slot for each feature beyond the first
            switch(featureList.length())
            {
            // Hidden slots are INVISIBLE, so they keep their layout space. Lengths of 0 or above 10
            // match no case and leave all eight slots as they were. Example: 7 features make slots
            // 1 to 5 visible.
            case 1:
                // A single feature leaves every slot INVISIBLE.
                page.valueText1.setVisibility(View.INVISIBLE);
                page.valueText2.setVisibility(View.INVISIBLE);
                page.valueText3.setVisibility(View.INVISIBLE);
                page.valueText4.setVisibility(View.INVISIBLE);
                page.valueText5.setVisibility(View.INVISIBLE);
                page.valueText6.setVisibility(View.INVISIBLE);
                page.valueText7.setVisibility(View.INVISIBLE);
                page.valueText8.setVisibility(View.INVISIBLE);
                break;

            // Two features show only slot 1.
            case 2:
                page.valueText1.setVisibility(View.VISIBLE);
                page.valueText2.setVisibility(View.INVISIBLE);
                page.valueText3.setVisibility(View.INVISIBLE);
                page.valueText4.setVisibility(View.INVISIBLE);
                page.valueText5.setVisibility(View.INVISIBLE);
                page.valueText6.setVisibility(View.INVISIBLE);
                page.valueText7.setVisibility(View.INVISIBLE);
                page.valueText8.setVisibility(View.INVISIBLE);
                break;

            // Three features show slots 1 and 2; four show slots 1 to 3.
            case 3:
                page.valueText1.setVisibility(View.VISIBLE);
                page.valueText2.setVisibility(View.VISIBLE);
                page.valueText3.setVisibility(View.INVISIBLE);
                page.valueText4.setVisibility(View.INVISIBLE);
                page.valueText5.setVisibility(View.INVISIBLE);
                page.valueText6.setVisibility(View.INVISIBLE);
                page.valueText7.setVisibility(View.INVISIBLE);
                page.valueText8.setVisibility(View.INVISIBLE);
                break;

            case 4:
                page.valueText1.setVisibility(View.VISIBLE);
                page.valueText2.setVisibility(View.VISIBLE);
                page.valueText3.setVisibility(View.VISIBLE);
                page.valueText4.setVisibility(View.INVISIBLE);
                page.valueText5.setVisibility(View.INVISIBLE);
                page.valueText6.setVisibility(View.INVISIBLE);
                page.valueText7.setVisibility(View.INVISIBLE);
                page.valueText8.setVisibility(View.INVISIBLE);
                break;

            // Five and six features set the same slots: 1 to 4 visible, 5 to 8 invisible.
            case 5:
                page.valueText1.setVisibility(View.VISIBLE);
                page.valueText2.setVisibility(View.VISIBLE);
                page.valueText3.setVisibility(View.VISIBLE);
                page.valueText4.setVisibility(View.VISIBLE);
                page.valueText5.setVisibility(View.INVISIBLE);
                page.valueText6.setVisibility(View.INVISIBLE);
                page.valueText7.setVisibility(View.INVISIBLE);
                page.valueText8.setVisibility(View.INVISIBLE);
                break;

            case 6:
                page.valueText1.setVisibility(View.VISIBLE);
                page.valueText2.setVisibility(View.VISIBLE);
                page.valueText3.setVisibility(View.VISIBLE);
                page.valueText4.setVisibility(View.VISIBLE);
                page.valueText5.setVisibility(View.INVISIBLE);
                page.valueText6.setVisibility(View.INVISIBLE);
                page.valueText7.setVisibility(View.INVISIBLE);
                page.valueText8.setVisibility(View.INVISIBLE);
                break;

            case 7:
                page.valueText1.setVisibility(View.VISIBLE);
                page.valueText2.setVisibility(View.VISIBLE);
                page.valueText3.setVisibility(View.VISIBLE);
                page.valueText4.setVisibility(View.VISIBLE);
                page.valueText5.setVisibility(View.VISIBLE);
                page.valueText6.setVisibility(View.INVISIBLE);
                page.valueText7.setVisibility(View.INVISIBLE);
                page.valueText8.setVisibility(View.INVISIBLE);
                break;

            // Eight features show slots 1 to 6; nine show slots 1 to 7.
            case 8:
                page.valueText1.setVisibility(View.VISIBLE);
                page.valueText2.setVisibility(View.VISIBLE);
                page.valueText3.setVisibility(View.VISIBLE);
                page.valueText4.setVisibility(View.VISIBLE);
                page.valueText5.setVisibility(View.VISIBLE);
                page.valueText6.setVisibility(View.VISIBLE);
                page.valueText7.setVisibility(View.INVISIBLE);
                page.valueText8.setVisibility(View.INVISIBLE);
                break;

            case 9:
                page.valueText1.setVisibility(View.VISIBLE);
                page.valueText2.setVisibility(View.VISIBLE);
                page.valueText3.setVisibility(View.VISIBLE);
                page.valueText4.setVisibility(View.VISIBLE);
                page.valueText5.setVisibility(View.VISIBLE);
                page.valueText6.setVisibility(View.VISIBLE);
                page.valueText7.setVisibility(View.VISIBLE);
                page.valueText8.setVisibility(View.INVISIBLE);
                break;

            // Ten features is the only count that shows all eight slots.
            case 10:
                page.valueText1.setVisibility(View.VISIBLE);
                page.valueText2.setVisibility(View.VISIBLE);
                page.valueText3.setVisibility(View.VISIBLE);
                page.valueText4.setVisibility(View.VISIBLE);
                page.valueText5.setVisibility(View.VISIBLE);
                page.valueText6.setVisibility(View.VISIBLE);
                page.valueText7.setVisibility(View.VISIBLE);
                page.valueText8.setVisibility(View.VISIBLE);
                break;
            }
            // detailViews must hold at least featureList.length() views. A shorter list throws
            // IndexOutOfBoundsException, which the JSONException catch does not handle.
            for(int j = 0; j < featureList.length(); j++)
            {
                // Each entry must be an object with a "feature" string; entry j goes to
                // detailViews.get(j), cast to TextView. With eleven or more features the switch
                // changes no slot, but this loop still writes one view per feature.
                String feature = featureList.getJSONObject(j).getString("feature");
                ((TextView)page.detailViews.get(j)).setText(feature);
            }

        }
        catch(JSONException e)
        {
            // Prints the trace and returns; nothing is shown to the user.
            e.printStackTrace();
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
        // Every successful delivery goes straight to parseJobInfo; the reply's code field is not
        // checked on this path.
        parseJobInfo(response);
    }
}
