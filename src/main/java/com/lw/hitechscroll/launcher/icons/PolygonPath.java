/*
 * Builds a regular polygon into one reused Path. Each buildPolygon call resets it, so a Path taken
 * from getPath changes on the next call.
 */
package com.lw.hitechscroll.launcher.icons;

import android.graphics.Path;

public class PolygonPath {
    private final Path path = new Path();

    public void buildPolygon(float centerX, float centerY, float radius, int sides) {
        // Vertices are 2π/sides apart, starting at angle 0, directly right of the center: sides =
        // 4 gives points right, below, left and above.
        double angle = 2 * Math.PI / sides;
        path.reset();

        path.moveTo(
                (float) (centerX + radius * Math.cos(0)),
                (float) (centerY + radius * Math.sin(0))
        );

        for (int i = 1; i < sides; i++) {
            double a = angle * i;
            path.lineTo(
                    (float) (centerX + radius * Math.cos(a)),
                    (float) (centerY + radius * Math.sin(a))
            );
        }

        path.close();
    }

    public Path getPath() {
        return path;
    }
}
