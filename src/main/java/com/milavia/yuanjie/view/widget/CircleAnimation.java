/*
 * Moves a view around an ellipse once per animation run. Each frame translates it by
 * width·cos(tilt)·cos(phase) horizontally and height·sin(tilt)·sin(phase) vertically, offset by
 * the given center, where phase sweeps one full turn starting at startAngle degrees.
 */
package com.milavia.yuanjie.view.widget;

import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class CircleAnimation extends Animation {
    private int width;
    private int height;
    private int angle;
    private int startAngle;
    private float centerX;
    private float centerY;

    public CircleAnimation(int width, int height, int angle, int startAngle, float x, float y){
        this.width=width;
        this.height=height;
        this.angle=angle;
        this.startAngle=startAngle;
        this.centerX=x;
        this.centerY=y;
    }
    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        //angle  为倾斜角 正余弦函数
        float angle= (float) Math.toRadians(this.angle);
        // Example: tilt 45°, width 100, startAngle 0, halfway (t=0.5): phase is π, so x =
        // 100·0.707·(−1) ≈ −70.7 before centerX is added.
        float cosx=(float) (width * Math.cos(angle)* Math.cos(2*Math.PI*interpolatedTime+Math.toRadians(startAngle)));
        float siny=(float) (height* Math.sin(angle)* Math.sin(2*Math.PI*interpolatedTime+Math.toRadians(startAngle)));
        Matrix matrix = t.getMatrix();
        matrix.setTranslate(cosx+centerX,siny+centerY);
    }
}
