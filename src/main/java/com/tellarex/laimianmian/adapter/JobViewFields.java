/*
 * Plain container of package-private view references for one job entry: two icons, a circular
 * avatar and seven text views, with no logic of its own.
 */
package com.tellarex.laimianmian.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.tellarex.laimianmian.CustomView.CircularImageView;

class JobViewFields {
    ImageView statusIcon;
    TextView nameView;
    TextView companyView;
    CircularImageView avatarView;
    TextView salaryView;
    TextView experienceView;
    TextView educationView;
    ImageView verifiedIcon;
    TextView tagView;
    TextView positionView;
}
