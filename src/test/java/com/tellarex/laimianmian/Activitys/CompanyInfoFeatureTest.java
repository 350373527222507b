/*
 * Tests for the team-highlight and industry tag pickers, which show backend tag lists in a
 * RecyclerView of check boxes. A tap toggles a tag, and save sends the chosen tags to the company
 * row, which the tests then read directly. Several tests check what the picker refuses: more than
 * four highlights, an empty choice, and the loss of a choice when its row scrolls off screen and
 * its view is recycled.
 */
package com.tellarex.laimianmian.Activitys;

import com.google.gson.JsonObject;
import com.tellarex.laimianmian.AppUnderTest;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class CompanyInfoFeatureTest {

    /**
     * The position here is a child index among the visible rows, so it matches the adapter
     * position only while the grid is unscrolled.
     */
    private static void tap(android.support.v7.widget.RecyclerView grid, int position) {
        ((TeamHighlightTagViewHolder) grid.getChildViewHolder(grid.getChildAt(position))).checkBox.performClick();
        // A condition that is already true lets Screens.waitFor run its step once, so each tap
        // settles before the next one.
        Screens.waitFor(() -> true);
    }

    @Test
    public void chosenHighlightsAreSavedAndTheCompanyScreenShowsThem() {
        JsonObject company = CompanyInfoActivityTest.bossWithCompany();
        CompanyInfoFeature feature = Robolectric.buildActivity(CompanyInfoFeature.class).setup().get();
        // The grid is considered ready when all ten default tags are bound.
        Screens.waitFor(() -> feature.featureRecycler.getChildCount() == 10);
        tap(feature.featureRecycler, 0);
        tap(feature.featureRecycler, 2);
        feature.findViewById(R.id.tv_team_highlight_save).performClick();
        Screens.waitFor(feature::isFinishing);

        // Children 0 and 2 map to tagIds 1 and 3, and the saved list keeps them in the order they
        // were chosen.
        assertEquals("[{\"tagId\":1,\"tagName\":\"五险一金\"},{\"tagId\":3,\"tagName\":\"带薪年假\"}]", company.get("comFeatureList").toString());
        assertEquals("团队亮点保存成功", ShadowToast.getTextOfLatestToast());
        CompanyInfoActivity activity = Robolectric.buildActivity(CompanyInfoActivity.class).setup().get();
        Screens.waitFor(() -> CompanyInfoActivityTest.shown(activity));
        // Once highlights exist, the company screen shows the feature arrow instead of hiding it.
        assertEquals(android.view.View.VISIBLE, activity.featureIcon.getVisibility());
    }

    /** Tags past the ten the grid shows at once, so the first rows scroll out of it. */
    private static void moreTags(String list) {
        // This adds 40 tags with ids 100 to 139, enough rows to push the first ones out of the
        // grid.
        for (int id = 100; id < 140; id++) {
            JsonObject tag = new JsonObject();
            tag.addProperty("tagId", id);
            tag.addProperty("tagName", "标签" + id);
            AppUnderTest.backend.data.getAsJsonArray(list).add(tag);
        }
    }

    @Test
    public void aChosenTagScrolledOutOfTheGridIsStillSaved() {
        JsonObject company = CompanyInfoActivityTest.bossWithCompany();
        moreTags("bossFeatures");
        moreTags("bossIndustries");
        CompanyInfoFeature feature = Robolectric.buildActivity(CompanyInfoFeature.class).setup().get();
        Screens.waitFor(() -> feature.featureRecycler.getChildCount() > 0);
        tap(feature.featureRecycler, 0);
        // After scrolling to the end, the first row's holder has to be recycled; the wait confirms
        // it is gone before the save.
        feature.featureRecycler.scrollToPosition(feature.featureList.size() - 1);
        Screens.waitFor(() -> feature.featureRecycler.findViewHolderForAdapterPosition(0) == null);
        feature.findViewById(R.id.tv_team_highlight_save).performClick();
        // The wait accepts either outcome, a saved list or the refusal toast, so a lost choice
        // fails on the assertion below instead of stalling.
        Screens.waitFor(() -> company.getAsJsonArray("comFeatureList").size() > 0 || ShadowToast.showedToast("至少选择一个标签"));
        assertEquals("[{\"tagId\":1,\"tagName\":\"五险一金\"}]", company.get("comFeatureList").toString());

        CompanyInfoIndustry industry = Robolectric.buildActivity(CompanyInfoIndustry.class).setup().get();
        Screens.waitFor(() -> industry.industryRecycler.getChildCount() > 0);
        ((IndustryTagViewHolder) industry.industryRecycler.getChildViewHolder(industry.industryRecycler.getChildAt(1))).checkBox.performClick();
        industry.industryRecycler.scrollToPosition(industry.industryList.size() - 1);
        // The same check for the industry picker: child 1, 电子商务, must survive being scrolled away.
        Screens.waitFor(() -> industry.industryRecycler.findViewHolderForAdapterPosition(1) == null);
        industry.findViewById(R.id.tv_team_highlight_save).performClick();
        Screens.waitFor(() -> industry.isFinishing() || ShadowToast.showedToast("请选择一个行业标签"));
        assertEquals("电子商务", company.get("industryName").getAsString());
    }

    @Test
    public void aFifthHighlightIsRefused() {
        CompanyInfoActivityTest.bossWithCompany();
        CompanyInfoFeature feature = Robolectric.buildActivity(CompanyInfoFeature.class).setup().get();
        Screens.waitFor(() -> feature.featureRecycler.getChildCount() == 10);
        for (int i = 0; i < 5; i++) {
            tap(feature.featureRecycler, i);
        }
        // Four is the limit: the fifth tap is answered with a toast and its box is left unchecked.
        assertEquals("最多选择4个标签哦", ShadowToast.getTextOfLatestToast());
        assertFalse(((TeamHighlightTagViewHolder) feature.featureRecycler.getChildViewHolder(feature.featureRecycler.getChildAt(4))).checkBox.isChecked());
    }

    @Test
    public void noHighlightChosenIsRefused() {
        JsonObject company = CompanyInfoActivityTest.bossWithCompany();
        CompanyInfoFeature feature = Robolectric.buildActivity(CompanyInfoFeature.class).setup().get();
        Screens.waitFor(() -> feature.featureRecycler.getChildCount() == 10);
        feature.findViewById(R.id.tv_team_highlight_save).performClick();
        Screens.waitFor(() -> "至少选择一个标签".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal leaves the company's list at the empty array it started with.
        assertEquals(0, company.getAsJsonArray("comFeatureList").size());
    }

    @Test
    public void theChosenIndustryIsSavedAndShown() {
        JsonObject company = CompanyInfoActivityTest.bossWithCompany();
        CompanyInfoIndustry industry = Robolectric.buildActivity(CompanyInfoIndustry.class).setup().get();
        // There are eight industry tags, and child 1 is the one the backend names 电子商务.
        Screens.waitFor(() -> industry.industryRecycler.getChildCount() == 8);
        ((IndustryTagViewHolder) industry.industryRecycler.getChildViewHolder(industry.industryRecycler.getChildAt(1))).checkBox.performClick();
        Screens.waitFor(() -> true);
        industry.findViewById(R.id.tv_team_highlight_save).performClick();
        Screens.waitFor(industry::isFinishing);

        assertEquals("电子商务", company.get("industryName").getAsString());
        // A single choice must go through without the one-industry refusal toast.
        assertFalse(ShadowToast.showedToast("请选择一个行业标签"));
        CompanyInfoActivity activity = Robolectric.buildActivity(CompanyInfoActivity.class).setup().get();
        Screens.waitFor(() -> CompanyInfoActivityTest.shown(activity));
        assertEquals("电子商务", activity.industryText.getText().toString());
    }
}
