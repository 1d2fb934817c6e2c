/*
 * Palette ModuleCard uses for card surface, text and update highlights.
 */
package com.dordevex.badlock

import androidx.compose.ui.graphics.Color

val darkSurface = Color(0xFF2A2B36)
val primaryAccent = Color(0xFF6EA8FF)
val textPrimary = Color(0xFFF1F1F4)
val textSecondary = Color(0xFFA4A6B3)
