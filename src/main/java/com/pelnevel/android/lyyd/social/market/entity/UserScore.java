/*
 * Plain data holder whose public fields, all strings, carry a score record, with a nested bean
 * holding a minimum bid unit price and duration.
 */
package com.pelnevel.android.lyyd.social.market.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class UserScore implements INotProguard{

    public String scoresRole;
    public String usableScores;
    public MinScoresBean minScores;
    public String existTop;
    public String minUnitprice;

    public static class MinScoresBean implements INotProguard{

        public String bidunitprice;
        public String bidduration;
    }
}
