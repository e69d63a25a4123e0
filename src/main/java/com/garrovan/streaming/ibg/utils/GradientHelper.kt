/*
 * Builds vertical gradient drawables tinted from one dominant color. Each builder wraps a
 * LinearGradient in a ShaderFactory on a rectangular PaintDrawable, so the shader is rebuilt
 * whenever the drawable's bounds change. changeAlpha supplies the faded stops by swapping the
 * color's alpha for a percentage of full opacity.
 */
package com.garrovan.streaming.ibg.utils

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.view.View
import androidx.core.content.ContextCompat

class GradientHelper {
    companion object {

        /**
         * Maps a 0..100 percentage to 0..255 with integer division and keeps the RGB channels: 84
         * gives 214, 80 gives 204, 40 gives 102, and 100 gives 255. The input color's own alpha is
         * discarded.
         */
        fun changeAlpha(color: Int, alphaPercentage: Int): Int {
            val alphaValue = alphaPercentage * 255 / 100
            val red = Color.red(color)
            val green = Color.green(color)
            val blue = Color.blue(color)
            return Color.argb(alphaValue, red, green, blue)
        }


        fun homeCarouselTopGradient(
            context: Context,
            dominantColorResId: Int,
            view: View,intColor: Boolean,
        ) : PaintDrawable {
            // When intColor is true, the parameter already holds a color int and is used as is.
            // Otherwise it is resolved as a color resource.
            var dominantColor = dominantColorResId
            if (!intColor){

              dominantColor =
                  ContextCompat.getColor(context, dominantColorResId)
            }


            val shaderFactory = object : ShapeDrawable.ShaderFactory() {
                // The gradient spans the view's current height rather than the size passed in. It
                // stays fully opaque down to 11%, reaches 84% alpha (214) at 83%, and is
                // transparent at the bottom. REPEAT restarts the ramp below the view height.
                override fun resize(width: Int, height: Int): Shader {
                    return LinearGradient(
                        0f, 0f, 0f, view.height.toFloat(),
                        intArrayOf(
                            dominantColor,
                            changeAlpha(dominantColor, 84),
                            changeAlpha(dominantColor,  0),

                            ),
                        floatArrayOf(0.11f, 0.83f, 1f),
                        Shader.TileMode.REPEAT
                    )
                }
            }

            val paintDrawable = PaintDrawable()

            paintDrawable.shape = RectShape()
            // With a shaderFactory set, the PaintDrawable calls resize with its new bounds each
            // time they change, and that is when the gradient is built.
            paintDrawable.shaderFactory = shaderFactory
            return paintDrawable;
        }


        fun homeCarouselBottomGradient(
            context: Context,
            dominantColorResId: Int,
            view: View,intColor: Boolean,
        ): PaintDrawable {
            // Uses the same resource-or-int handling as homeCarouselTopGradient.
            var dominantColor = dominantColorResId

            if (!intColor){

                dominantColor =
                    ContextCompat.getColor(context, dominantColorResId)
            }


            val shaderFactory = object : ShapeDrawable.ShaderFactory() {
                // The ramp runs the other way: transparent through 11%, 80% alpha (204) at 40%,
                // and full alpha at 70%. The dominant color itself sits at the bottom, which
                // differs from the 70% stop only if that color had an alpha below 255.
                override fun resize(width: Int, height: Int): Shader {
                    return LinearGradient(
                        0f, 0f, 0f, view.height.toFloat(),
                        intArrayOf(
                            changeAlpha(dominantColor, 0),
                            changeAlpha(dominantColor,  80),
                            changeAlpha(dominantColor , 100),
                            dominantColor,

                            ),
                        floatArrayOf(0.11f, 0.4f, 0.7f,1f),
                        Shader.TileMode.REPEAT
                    )
                }
            }

            val paintDrawable = PaintDrawable()

            paintDrawable.shape = RectShape()
            paintDrawable.shaderFactory = shaderFactory
            return paintDrawable
        }


        fun homeLiveBottomGradient(
            context: Context,
            dominantColorResId: Int,
            view: View,
            ): PaintDrawable {
            // Unlike the carousel builders, this always treats the argument as a color resource
            // id.
            val dominantColor =
                ContextCompat.getColor(context, dominantColorResId)

            val shaderFactory = object : ShapeDrawable.ShaderFactory() {
                override fun resize(width: Int, height: Int): Shader {
                    // This gradient never reaches full opacity. It is transparent down to 30% of
                    // the view height, 40% alpha (102) at 60%, and 80% alpha (204) at the bottom.
                    return LinearGradient(
                        0f, 0f, 0f, view.height.toFloat(),
                        intArrayOf(
                            changeAlpha(dominantColor, 0),
                            changeAlpha(dominantColor, 40),
                            changeAlpha(dominantColor, 80),
                        ),
                        floatArrayOf(0.30f, 0.6f, 1f),
                        Shader.TileMode.REPEAT
                    )
                }
            }

            val paintDrawable = PaintDrawable()

            paintDrawable.shape = RectShape()
            paintDrawable.shaderFactory = shaderFactory
            return paintDrawable
        }
    }
}
