package com.tellarex.laimianmian.Activitys;

import com.bumptech.glide.Glide;

/**
 * Loads the company logo into companyLogo. It is posted through runOnUiThread.
 */
class LogoLoadTask
    implements Runnable
{
    final String logoUrl;
    final JobCompanyInfoCallback outer;

    LogoLoadTask(JobCompanyInfoCallback outer, String logoUrl)
    {
        this.outer = outer;
        this.logoUrl = logoUrl;
    }

    @Override
    public void run()
    {
        Glide.with(outer.page).load(logoUrl).placeholder(0x7f0200b6).into(outer.page.companyLogo);
    }
}
