package com.dordevex.badlock

import org.jsoup.Jsoup
import org.jsoup.parser.Parser

// APKMirror titles read "<App> <version> by <developer>".
private val versionPattern = Regex("""\d+(\.\d+)+""")

/**
 * Null unless the title holds a dotted number: "Nice Shot 2.0.1 by X" gives "2.0.1", while "Nice
 * Shot 5 by X" gives null.
 */
private fun versionIn(title: String?): String? = title?.let { versionPattern.find(it)?.value }

/** Latest version in the first item of the page's RSS feed; network and HTTP errors are thrown. */
fun fetchLatestVersionFromRssFeed(apkMirrorMainPage: String): String? =
    versionIn(Jsoup.connect("${apkMirrorMainPage}feed/").parser(Parser.xmlParser()).get()
        .selectFirst("item > title")?.text())

/** Latest version in the first release that the app page lists. */
fun fetchLatestVersionFromHtmlFallback(apkMirrorMainPage: String): String? =
    versionIn(Jsoup.connect(apkMirrorMainPage).get().selectFirst(".appRowTitle")?.text())
