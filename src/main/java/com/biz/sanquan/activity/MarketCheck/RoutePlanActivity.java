/*
 * Reads my position and the store's position from string extras. It shows the great-circle
 * distance between them, divided from metres into thousands before FloatUtils formats it. A button
 * hands the store's coordinates to whichever map app handles a geo link.
 */
package com.biz.sanquan.activity.MarketCheck;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.TextView;

import com.biz.sanquan.R;
import com.biz.sanquan.activity.base.BaseTitleActivity;
import com.biz.sanquan.utils.FloatUtils;

/**
 * The way from where I am (extras la, lo) to a store (endla, endlo): the straight-line distance,
 * and the route in the phone's map app.
 */
public class RoutePlanActivity extends BaseTitleActivity {

    private static final double EARTH_RADIUS_M = 6371000;

    @Override
    protected void initView() {
        setToolbarTitle(R.string.route_guidance);
        setContentView(R.layout.activity_route_plan);
        // An extra that is missing or not a number becomes 0 through parse.
        double la = parse(getIntent().getStringExtra("la"));
        double lo = parse(getIntent().getStringExtra("lo"));
        double endLa = parse(getIntent().getStringExtra("endla"));
        double endLo = parse(getIntent().getStringExtra("endlo"));
        ((TextView) findViewById(R.id.tv_distance)).setText(getString(R.string.text_route_distance,
                FloatUtils.getDistance(String.valueOf(distance(la, lo, endLa, endLo) / 1000))));
        ((Button) findViewById(R.id.btn_navigate)).setOnClickListener(v -> {
            try {
                // The q part repeats the store's coordinates so the map app marks that point. When
                // no app can take the link, a toast shows instead of a crash.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + endLa + "," + endLo + "?q=" + endLa + "," + endLo)));
            } catch (ActivityNotFoundException e) {
                showToast(getString(R.string.text_no_map_app));
            }
        });
    }

    /**
     * A null extra makes parseDouble throw NullPointerException, which is caught here like bad
     * text.
     */
    private static double parse(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * Great-circle distance in metres.
     */
    static double distance(double la1, double lo1, double la2, double lo2) {
        // Worked example: one degree of latitude along a meridian gives dLa 0.017453 rad and a of
        // about 0.00007615. The angle is then 0.017453, and times 6371000 that is about 111195 m.
        double dLa = Math.toRadians(la2 - la1);
        double dLo = Math.toRadians(lo2 - lo1);
        double a = Math.sin(dLa / 2) * Math.sin(dLa / 2)
                + Math.cos(Math.toRadians(la1)) * Math.cos(Math.toRadians(la2)) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        // The atan2 form of the haversine formula gives the central angle; the radius turns it
        // into metres.
        return EARTH_RADIUS_M * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
