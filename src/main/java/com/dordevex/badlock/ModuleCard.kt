/*
 * Renders one module as a clickable card with its icon, name, version lines and trailing buttons.
 * The three callbacks take no arguments, so the caller binds them to this module; the card only
 * decides which of them are reachable.
 */
package com.dordevex.badlock

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Extension
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Language
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun ModuleCard(
    module: InstalledModule,
    onModuleClick: () -> Unit,
    onWebsiteClick: () -> Unit,
    onAppInfoClick: () -> Unit
) {
    // A tap anywhere on the card outside the icon buttons runs onModuleClick.
    Card(
        onClick = onModuleClick,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp),
        colors = CardDefaults.cardColors(containerColor = darkSurface)
    ) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            val iconModifier = Modifier.size(40.dp)
            // Falls back to a generic extension icon, tinted like secondary text, when no drawable
            // id is known.
            if (module.iconResId != null) Image(painterResource(module.iconResId), module.name, iconModifier)
            else Icon(Icons.Default.Extension, module.name, iconModifier, tint = textSecondary)
            // weight(1f) gives the text column the leftover width, which keeps the buttons at the
            // right edge.
            Column(Modifier.weight(1f).padding(horizontal = 12.dp)) {
                Text(module.name, color = textPrimary, fontWeight = FontWeight.SemiBold)
                Text(if (module.isInstalled) "Installed: ${module.localVersion}" else "Not installed", color = textSecondary)
                Text("Latest: ${module.latestVersion}", color = textSecondary)
                // The accent color makes updatable cards stand out from the grey version lines.
                if (module.isUpdateAvailable) Text("Update available", color = primaryAccent, fontWeight = FontWeight.Bold)
            }
            IconButton(onWebsiteClick) { Icon(Icons.Default.Language, "Web page", tint = primaryAccent) }
            // The web page button is always present, but app info appears only for installed
            // modules, so a card that is not installed has a single button.
            if (module.isInstalled) IconButton(onAppInfoClick) { Icon(Icons.Default.Info, "App info", tint = primaryAccent) }
        }
    }
}
