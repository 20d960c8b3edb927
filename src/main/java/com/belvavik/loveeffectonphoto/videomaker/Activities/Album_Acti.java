package com.belvavik.loveeffectonphoto.videomaker.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.effect.ui.PhotoEffectFragment;
import app.effect.ui.PictureVideoFragment;
import app.effect.ui.VideoEffectFragment;

import com.belvavik.loveeffectonphoto.R;
import com.google.android.material.tabs.TabLayout;

/**
 * The album: one page each for the GIFs, the picture videos and the music videos, switched by tabs.
 */
public class Album_Acti extends AppCompatActivity {

    private static final String[] TITLES = {"GIF", "Photo Video", "Music Video"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        ViewPager viewPager = findViewById(R.id.viewPager);
        // All three pages stay created, so each rescans its folder when the album resumes.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new PhotoEffectFragment() : position == 1 ? new PictureVideoFragment() : new VideoEffectFragment();
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
    }
}
