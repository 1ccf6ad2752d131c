/*
 * Lets a user bid points by choosing a duration (timeCount) and a unit price (scoreCount), whose
 * product is the total price. bindScore derives the lower bounds and the tooLow flag from a
 * UserScore. refreshViews shows the values and wires the plus and minus steppers, and confirm
 * passes price, duration and unit price to the listener. When tooLow is set the steppers do
 * nothing and confirm only closes the dialog.
 */
package com.pelnevel.android.lyyd.social.market.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;
import com.pelnevel.android.lyyd.social.R;
import com.pelnevel.android.lyyd.social.market.entity.UserScore;

public class ScoreBidDialog extends AbstractBaseDialog {
	private BidListener listener;
    private int timeCount = 0;
    private int scoreCount = 0;
    private int minTime, maxTime, minScore, usableScore;
    private boolean tooLow = false;
    private TextView usableScoreView;
    private TextView timeView;
    private TextView scoreView;
    private TextView sureButton;
    
	public ScoreBidDialog(Context context, UserScore userScore, BidListener listener) {
		super(context, R.style.BaseDialog, 0.93f);
		this.listener = listener;

        // bindScore must run before refreshViews, which reads timeCount, scoreCount, usableScore
        // and tooLow; the views are looked up in between so refreshViews can write to them.
        bindScore(userScore);

        usableScoreView = (TextView)findViewById(R.id.market_usable_score);
        timeView = (TextView)findViewById(R.id.market_time_count);
        scoreView = (TextView)findViewById(R.id.market_score_count);
        sureButton = (TextView) findViewById(R.id.market_btn_sure);

		sureButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A dialog flagged tooLow never calls the listener, but the button still dismisses
				// it.
				if (null != listener && !tooLow) {
					listener.onConfirm(timeCount * scoreCount, timeCount, scoreCount);
				}
				dismiss();
			}
		});

        refreshViews(userScore);
	}

    /**
     * A null score leaves every count and bound at zero and tooLow false. maxTime is used only to
     * decide tooLow, and a parse failure outside the try blocks propagates out of the constructor.
     */
    private void bindScore(UserScore score) {
        if (score != null) {
            // Example: scoresRole "3", usableScores "100" and minUnitprice "10" give minTime 3,
            // maxTime 10 and minScore 10. Since 100 ≥ 10 × 3, tooLow stays false and the dialog
            // opens at 3 × 10 = 30.
            if ("false".equals(score.existTop)) {
                minTime = Integer.parseInt(score.scoresRole);
                try {
                    maxTime = Integer.parseInt(score.usableScores) / Integer.parseInt(score.minUnitprice);
                } catch (Exception e) {
                    e.printStackTrace();
                    maxTime =Integer.parseInt(score.usableScores);
                }

                if (maxTime < minTime) {
                    tooLow = true;
                }

                minScore = Integer.parseInt(score.minUnitprice);
                scoreCount = minScore;
                usableScore = Integer.parseInt(score.usableScores);
                if (tooLow || usableScore < minScore * minTime) {
                    tooLow = true;
                }
            } else {
                // With an existing top bid, the unit price starts one above the current bid's unit
                // price, and cannot be stepped below that.
                minScore = scoreCount  = Integer.parseInt(score.minScores.bidunitprice) + 1;
                usableScore = Integer.parseInt(score.usableScores);

                // minTime is still zero or stale here, so this check compares against a product
                // that has not been set in this branch.
                if (tooLow || usableScore < minScore * minTime) {
                    tooLow = true;
                }
                // Example: bidunitprice "10", bidduration "5" and usableScores "100" give minScore
                // 11, minTime 5 and maxTime 100 / 11 = 9. Since 9 ≥ 5, the bid opens at 5 × 11.
                minTime = Integer.parseInt(score.minScores.bidduration);
                try {
                    maxTime =Integer.parseInt(score.usableScores) / scoreCount;
                } catch (Exception e) {
                    e.printStackTrace();
                    maxTime = Integer.parseInt(score.usableScores);
                }

                if (maxTime < minTime) {
                    tooLow = true;
                }
            }

            timeCount = minTime;
        }
    }

    /**
     * Called once from the constructor. A tooLow dialog reads score.usableScores, which is safe
     * because bindScore sets tooLow only for a non-null score.
     */
    private void refreshViews(final UserScore score) {
        timeView.setText(String.valueOf(timeCount));
        scoreView.setText(String.valueOf(scoreCount));
        if (tooLow) {
            usableScoreView.setTextColor(getContext().getResources().getColor(R.color.common_color_18));
            usableScoreView.setText(String.format("当前积分值过低（%s）不能参与竞价", score.usableScores));
            sureButton.setBackgroundColor(getContext().getResources().getColor(R.color.common_color_4));
        } else {
            usableScoreView.setTextColor(getContext().getResources().getColor(R.color.common_color_3));
            usableScoreView.setText(String.format("（可用积分：%s分）", score != null ? score.usableScores : String.valueOf(usableScore)));
            sureButton.setBackgroundColor(getContext().getResources().getColor(R.color.common_color_7));
        }


        findViewById(R.id.market_time_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!tooLow) {
                    int x = timeCount + 1;
                    // Example: with usableScore 100 and scoreCount 10, timeCount 9 steps to 10
                    // (exactly 100), and a further tap keeps 10 because 110 exceeds 100.
                    if (x * scoreCount > usableScore) {
                        x = timeCount;
                    }

                    timeCount = x;
                    timeView.setText(String.valueOf(timeCount));
                }
            }
        });

        findViewById(R.id.market_time_minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!tooLow) {
                    int x = timeCount - 1;
                    // Stepping down stops at minTime, and a tap at minTime keeps the value.
                    if (x <= minTime) {
                        x = minTime;
                    }

                    timeCount = x;
                    timeView.setText(String.valueOf(timeCount));
                }
            }
        });

        findViewById(R.id.market_score_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!tooLow) {
                    int x = scoreCount + 1;
                    // Raising the unit price stops once price times duration would exceed
                    // usableScore, mirroring the time plus button.
                    if (x * timeCount > usableScore) {
                        x = scoreCount;
                    }

                    scoreCount = x;
                    scoreView.setText(String.valueOf(scoreCount));
                }
            }
        });

        findViewById(R.id.market_score_mimus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!tooLow) {
                    int x = scoreCount - 1;
                    // Stepping down never goes below minScore.
                    if (x <= minScore) {
                        x = minScore;
                    }

                    scoreCount = x;
                    scoreView.setText(String.valueOf(scoreCount));
                }
            }
        });

    }
    
    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(R.layout.market_dialog_top, null);
    }

    /**
     * 监听器
     *
     */
	public interface BidListener {
		public void onConfirm(int price, int timeCount, int scoreCount);
	}
}
