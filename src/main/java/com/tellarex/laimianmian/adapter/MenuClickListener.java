/*
 * Routes a tap on one profile menu row to the screen or request for that row. The adapter's
 * enabled flag gates all handling, and bossMode picks between two position tables. The non-boss
 * table has rows 0 to 3 and chooses activities from the login and image flags in AppPrefs. The
 * boss table has rows 0 to 5 and opens info, company and wallet screens or starts the request
 * chains in ProfileMenuAdapter. The position is captured when getView creates the listener, so it
 * must match the row order of the adapter's items.
 */
package com.tellarex.laimianmian.adapter;

import android.content.Intent;
import android.view.View;

import com.tellarex.laimianmian.Activitys.CompanyInfoActivity;
import com.tellarex.laimianmian.Activitys.CompanyPhotoActivity;
import com.tellarex.laimianmian.Activitys.MineBossInfo;
import com.tellarex.laimianmian.Activitys.MineTalentInfo;
import com.tellarex.laimianmian.Activitys.MyWallet;
import com.tellarex.laimianmian.Activitys.PersonPrivicy;
import com.tellarex.laimianmian.Activitys.PersonalPhotoActivity;
import com.tellarex.laimianmian.Activitys.WeijianliActivity;
import com.tellarex.laimianmian.signal.AppPrefs;

class MenuClickListener implements View.OnClickListener {
    final ProfileMenuAdapter adapter;
    final int position;

    MenuClickListener(ProfileMenuAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // When the adapter was built with enabled false, every tap is ignored.
        if (adapter.enabled) {
            if (!adapter.bossMode) {
                Intent intent;
                // Positions without a case do nothing.
                switch (position) {
                    case 0:
                        // Row 0 opens PersonalPhotoActivity when AppPrefs reports logged in, and
                        // MineTalentInfo otherwise.
                        if (AppPrefs.isLoggedIn(adapter.context)) {
                            intent = new Intent(adapter.context, PersonalPhotoActivity.class);
                            adapter.context.startActivity(intent);
                        } else {
                            intent = new Intent(adapter.context, MineTalentInfo.class);
                            adapter.context.startActivity(intent);
                        }
                        break;
                    case 1:
                        // With the login flag set, the first two conditions test that flag again,
                        // so only the missing-image check can stop the tap with a toast. With an
                        // image URL stored, the tap opens WeijianliActivity; without the login
                        // flag it opens PersonalPhotoActivity.
                        if (AppPrefs.isLoggedIn(adapter.context)) {
                            if (!AppPrefs.isLoggedIn(adapter.context) && !AppPrefs.hasImgUrl(adapter.context)) {
                                adapter.showToast("您有基本信息和生活照尚未完善...");
                            } else if (!AppPrefs.isLoggedIn(adapter.context)) {
                                adapter.showToast("您有基本信息尚未完善...");
                            } else if (!AppPrefs.hasImgUrl(adapter.context)) {
                                adapter.showToast("您的生活照尚未完善..");
                            } else {
                                intent = new Intent(adapter.context, WeijianliActivity.class);
                                adapter.context.startActivity(intent);
                            }
                        } else {
                            intent = new Intent(adapter.context, PersonalPhotoActivity.class);
                            adapter.context.startActivity(intent);
                        }
                        break;
                    case 2:
                        // Row 2 swaps row 1's branches: logged in opens MineTalentInfo. Otherwise
                        // the check chain runs with the login flag false, so it shows the first or
                        // second toast depending on hasImgUrl and never reaches WeijianliActivity.
                        if (AppPrefs.isLoggedIn(adapter.context)) {
                            intent = new Intent(adapter.context, MineTalentInfo.class);
                            adapter.context.startActivity(intent);
                        } else {
                            if (!AppPrefs.isLoggedIn(adapter.context) && !AppPrefs.hasImgUrl(adapter.context)) {
                                adapter.showToast("您有基本信息和生活照尚未完善...");
                            } else if (!AppPrefs.isLoggedIn(adapter.context)) {
                                adapter.showToast("您有基本信息尚未完善...");
                            } else if (!AppPrefs.hasImgUrl(adapter.context)) {
                                adapter.showToast("您的生活照尚未完善..");
                            } else {
                                intent = new Intent(adapter.context, WeijianliActivity.class);
                                adapter.context.startActivity(intent);
                            }
                        }
                        break;
                    case 3:
                        Intent intent1 = new Intent(adapter.context, PersonPrivicy.class);
                        adapter.context.startActivity(intent1);
                        break;
                }
            } else {
                switch (position) {
                    case 0:
                        // Boss row 0 needs a stored company id other than 0 before asking for the
                        // boss status in mode 1. BossAuthCallback then opens job management only
                        // for status 2.
                        if (AppPrefs.getComId(adapter.context) != 0) {
                            adapter.checkAuthStatus(1);
                        } else {
                            adapter.showToast("您有基本信息、公司信息、公司照片尚未完善..");
                        }
                        break;
                    case 1:
                        Intent intent = new Intent(adapter.context, MineBossInfo.class);
                        adapter.context.startActivity(intent);
                        break;
                    case 2:
                        // Reuses the intent variable declared in case 1. Switch cases share one
                        // scope, so this compiles even though case 1's code did not run.
                        intent = new Intent(adapter.context, CompanyInfoActivity.class);
                        adapter.context.startActivity(intent);
                        break;
                    case 3:
                        Intent upIntent = new Intent(adapter.context, CompanyPhotoActivity.class);
                        adapter.context.startActivity(upIntent);
                        break;
                    case 4:
                        // Starts the chain submitCompanyInfo, CompanyInfoCallback,
                        // checkAuthStatus(2), BossAuthCallback, which can end in BossAuthActivity.
                        adapter.submitCompanyInfo();
                        break;
                    case 5:
                        Intent walletIntent = new Intent(adapter.context, MyWallet.class);
                        adapter.context.startActivity(walletIntent);
                        break;
                }
            }
        }
    }
}
