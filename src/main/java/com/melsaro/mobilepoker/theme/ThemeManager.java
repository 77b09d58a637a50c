/*
 * Overlays the files of a downloaded theme on top of the app's bundled resources by extending
 * Resources. Colors and drawables are looked up first in static caches built from the selected
 * theme's folder, and fall back to stock resources by id or by name when missing. The saved theme
 * id is restored in the constructor, but the caches are filled only by saveThemeId or initCache,
 * and bitmaps are decoded on a background thread, so lookups made before decoding ends fall back
 * to stock. It also builds theme file paths for sounds and GIFs, stores the chosen card and table
 * resources, and merges button colors from XML with server overrides; getThemeManager creates an
 * instance or refreshes its configuration.
 */
package com.melsaro.mobilepoker.theme;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.ButtonColorsVariants;
import com.melsaro.mobilepoker.theme.ui.anim.AnimationLocation;
import com.melsaro.mobilepoker.ui.login.LanguageController;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButtonType;
import com.melsaro.mobilepoker.util.PokerLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParserException;

import pl.droidsonroids.gif.GifDrawable;

public class ThemeManager extends Resources {

	// File Source Delimiters
	private final static String DELIMINATOR = "_";
	private static final String PNG_EXTENSION = ".png";
	private static final String JPG_EXTENSION = ".jpg";
	private static final String GIF_EXTENSION = ".gif";
	private static final String XML_EXTENSION = ".xml";
	private static final String SOUND_FOLDER = "sound";
	private static final String VALUES_FOLDER = "values";
	private static final String COLORS_FILE = "colors";
	private static final String VERTICAL_PREFIX = "vertical";

	//Resource List
	private final static String DRAWABLE = "drawable";
	private final static String DIMEN = "dimen";
	private final static String STRING = "string";
	private final static String CARD = "card";
	private static final String CARD_BACK = "card_back";
	private final static String POKER_TABLE = "table";
	private static final String POKER_TABLE_DEALER = "table_dealer";
	private final static String POKER_TABLE_BACKGROUND = "table_background";

	//Caches
	private static final HashMap<String, Integer> colorsHashMap = new HashMap<>();
	/**
	 * Keyed by PokerButtonType.realButtonName, holding XML button colors with any server overrides
	 * applied.
	 */
	private static final HashMap<String, ButtonColorsVariants> buttonsColorsHashMap = new HashMap<>();
	/**
	 * Keyed by full file path; it is written by a background thread, so every access synchronizes
	 * on the map itself.
	 */
	private static final HashMap<String, BitmapDrawable> drawableAssets = new HashMap<>();

	private final ThemeStorage storage;

	/**
	 * Last metrics seen by updateConfig; null forces the first call to report a change.
	 */
	private DisplayMetrics displayMetrics = null;

	private String currentThemeId;
	/**
	 * Starts at Integer.MAX_VALUE so the first real densityDpi compared in updateConfig counts as
	 * a change.
	 */
	private int configurationDensity = Integer.MAX_VALUE;
	private String currentLanguage = "";

	private final String packageName;

	private final XmlColorsParser xmlColorsParser;

	public ThemeManager(Context context, AssetManager assets, DisplayMetrics metrics,
			Configuration config, String currentLanguage) {
		super(assets, metrics, config);

		FileManager fileManager = new FileManager();
		storage = new ThemeStorage(context, fileManager, DELIMINATOR);
		packageName = context.getPackageName();

		xmlColorsParser = new XmlColorsParser(fileManager);

		this.currentLanguage = currentLanguage;

		//restore saved theme
		currentThemeId = storage.getThemeId();
	}

	/**
	 * currentThemeId must be assigned before cacheCurrentTheme, because both caching steps read it
	 * to build the theme folder path.
	 */
	public void saveThemeId(String themeId) {
		storage.saveThemeId(themeId);

		currentThemeId = themeId;

		cacheCurrentTheme();
	}

	public String getThemeId() {
		return currentThemeId;
	}

	public boolean isThemeInstalled(String themeId) {
		return storage.isThemeInstalled(themeId);
	}

	public boolean isThemeDownloaded(String themeId) {
		return storage.isThemeDownloaded(themeId);
	}

	public int getThemeVersion(String themeId) {
		return storage.readThemeVersion(themeId);
	}

	/**
	 * Treats the stored checksum as a file count: it passes only when the folder holds exactly
	 * checksum + 1 files and the checksum is not 0. For example, a checksum of 10 with 11 files
	 * passes, 10 with 10 fails, and 0 with 1 file fails.
	 */
	public boolean checkChecksum(String themeId) {
		long checksum = storage.readThemeChecksum(themeId);

		int fileCount = storage.getAllFilePathsFromFolder(themeId).size();

		if ((checksum + 1) != fileCount) {
			return false;
		}

		return checksum != 0;
	}

	public void saveThemeVersion(String themeId, int version, long checksum) {
		storage.saveThemeVersion(themeId, version, checksum);
	}

	/**
	 * Any stored version below maxVersion means the theme needs an update; equal or higher does
	 * not.
	 */
	public boolean shouldUpdateTheme(String themeId, int maxVersion) {
		return getThemeVersion(themeId) < maxVersion;
	}

	public ButtonColorsVariants getProvidedColorsForButton(PokerButtonType type) {
		return buttonsColorsHashMap.get(type.realButtonName);
	}

	@Override
	public int getColor(int id) {
		if (currentThemeId == null) {
			return super.getColor(id);
		}

		// Resource names look like "package:color/entry", so splitting on the separator "/" leaves
		// the entry name in index 1; for example, ":color/table_green" yields "table_green".
		String name = getResourceName(id);

		String[] nameSplit = name.split(File.separator);

		// Only theme colors whose entry name matches are used; any other id falls through to the
		// stock value.
		Integer localColor = getLocalColor(nameSplit[1]);

		if (localColor != null) {
			return localColor;
		} else {
			return super.getColor(id);
		}
	}

	/**
	 * Get theme drawable, preferring the old asset name if one is mapped
	 * @param name drawable file name
	 * @return drawable resource, or null if no theme is selected
	 */
	public Drawable getThemeDrawable(String name) {
		if (currentThemeId == null) {
			return null;
		}

		// A mapped old name is tried first, and getDrawable already falls back to a stock resource
		// of that name. The new name is used only when the old name resolves to neither a theme
		// file nor a stock drawable.
		String drawableName = NewOldThemeConvertor.getOldAssetName(name);

		if (drawableName != null) {
			Drawable drawable = getDrawable(drawableName);
			if (drawable != null) {
				return drawable;
			}
		}

		return getDrawable(name);
	}

	/**
	 * Get local drawable, or fallback to standard stock resource, if not found
	 * @param name drawable file name, without png or jpg extension
	 * @return Drawable resource
	 */
	public Drawable getDrawable(String name) {
		if (currentThemeId == null) {
			return getDrawableByName(name);
		} else {
			Drawable drawable = getLocalDrawable(name);

			if (drawable == null) {
				return getDrawableByName(name);
			} else {
				return drawable;
			}
		}
	}

	/**
	 * Looks up stock resources only, returning 0 when the name is unknown, even if a theme is
	 * selected.
	 */
	public int getDrawableId(String name) {
		return getDrawableIdByName(name);
	}

	public String getThemeSoundPath(String fileName) {
		if (currentThemeId == null) {
			return null;
		} else {
			// Gives a path inside the theme's sound folder without checking that the file exists.
			return storage.getThemeBasePath() + currentThemeId + File.separator + SOUND_FOLDER + File.separator + fileName;
		}
	}

	public List<String> getThemeAnimations(AnimationLocation animationLocation) {
		if (currentThemeId == null) {
			return null;
		}

		// Animations live in the resource folder named by R.string.resource_folder, with any
		// "-long" removed.
		String buttonAnimationsFolder = getString(R.string.resource_folder).replace("-long", "");

		String animationFolder = storage.getThemeBasePath() + currentThemeId +
				File.separator + buttonAnimationsFolder + File.separator;

		List<String> allAnimations = storage.getAllFilesFromFolder(animationFolder);

		List<String> animations = new ArrayList<>();

		// Keeps files whose full path starts with the folder plus the location's prefix, and
		// returns bare names; for example, "<folder>/win_1.gif" becomes "win_1", ready for
		// getGifDrawable.
		for (String animation : allAnimations) {
			if (animation.startsWith(animationFolder + animationLocation.getAnimFileNamePrefix())) {

				animations.add(animation.replace(animationFolder, "")
						.replace(GIF_EXTENSION, ""));
			}
		}

		return animations;
	}

	public GifDrawable getGifDrawable(String animationName) {
		try {
			// Builds the same folder as getThemeAnimations, so names it returns map back to their
			// .gif files; a file that cannot be opened gives null instead of an exception.
			final String basePath = storage.getThemeBasePath() + currentThemeId + File.separator;

			final String gifPath = basePath + getString(R.string.resource_folder).replace("-long", "")
					+ File.separator + animationName + GIF_EXTENSION;

			return new GifDrawable(gifPath);
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Bypasses the theme overlay and always returns the bundled drawable.
	 */
	public Drawable getStockDrawable(int id, Resources.Theme theme) {
		return super.getDrawable(id, theme);
	}

	@Override
	public Drawable getDrawable(int id, Resources.Theme theme) {
		if (currentThemeId == null) {
			return super.getDrawable(id, theme);
		}

		// As in getColor, the entry name after "/" is the theme file name to look for.
		String[] nameSplit = getResourceName(id).split(File.separator);

		Drawable drawable = getLocalDrawable(nameSplit[1]);

		if (drawable == null) {
			return super.getDrawable(id, theme);
		}

		return drawable;

	}

	private int getDrawableIdByName(String name) {
		return getIdentifier(name, DRAWABLE, packageName);
	}

	private Drawable getDrawableByName(String name) {
		int id = getDrawableIdByName(name);

		// getIdentifier returns 0 for an unknown name, so the miss is logged and null is returned
		// rather than throwing.
		if (id == 0) {
			PokerLog.e("ThemeManager", "Resource not found! - " + name );
			return null;
		} else {
			return super.getDrawable(id, null);
		}
	}

	public int getDimenIdByName(String name) {
		return getIdentifier(name, DIMEN, packageName);
	}

	public int getStringIdByName(String str) {
		return getIdentifier(str, STRING, packageName);
	}

	private Integer getLocalColor(String name) {
		return colorsHashMap.get(name);
	}

	/**
	 * Within each folder, a PNG is preferred over a JPG of the same name.
	 */
	private Drawable getLocalDrawable(String name) {
		String basePath = storage.getThemeBasePath() + currentThemeId + File.separator;

		Drawable drawable = getBitmap(basePath, name, PNG_EXTENSION);

		if (drawable == null) {
			drawable = getBitmap(basePath, name, JPG_EXTENSION);
		}

		return drawable;
	}

	/**
	 * For one extension, tries the primary resource folder, then the first fallback, then the
	 * second, so the full order per name is PNG in all three folders, then JPG in all three.
	 */
	private Drawable getBitmap(String basePath, String name, String extension) {
		final String resourceFolder = getString(R.string.resource_folder);

		Drawable drawable = getDrawableForPath(resourceFolder, basePath, name, extension);
		if (drawable != null) {
			return drawable;
		}

		final String resourceFolderFallback = getString(R.string.resource_folder_fallback);
		drawable = getDrawableForPath(resourceFolderFallback, basePath, name, extension);
		if (drawable != null) {
			return drawable;
		}

		return getDrawableForPath(getString(R.string.resource_folder_fallback_2), basePath, name, extension);
	}

	/**
	 * Reads only the in-memory cache and never the disk, so a file not yet decoded by
	 * cacheDrawableAssets counts as missing.
	 */
	private Drawable getDrawableForPath(String resourceFolder, String basePath, String name, String extension) {
		String path = basePath + resourceFolder + File.separator + name + extension;

		BitmapDrawable bitmapDrawable;
		synchronized (drawableAssets) {
			bitmapDrawable = drawableAssets.get(path);
		}

		if (bitmapDrawable == null) {
			return null;
		}

		// newDrawable gives each caller its own drawable backed by the cached bitmap's shared
		// state, so one view changing bounds or alpha does not affect the cached copy.
		return bitmapDrawable.getConstantState().newDrawable();
	}

	public String getCardBack() {
		return storage.getResourceName(ThemeStorage.StorageType.CARD_BACK, CARD_BACK);
	}

	public String getCardFront(String cardDrawableName) {
		// Card fronts are stored under "card_" plus the card's drawable name.
		return storage.getResourceName(ThemeStorage.StorageType.CARD_FRONT, CARD+DELIMINATOR+cardDrawableName);
	}

	public String getPlayerCardSize(String size) {
		return storage.getResourceName(ThemeStorage.StorageType.PLAYER_CARD_SIZE, size);
	}

	public String getTableCardSize(String size) {
		return storage.getResourceName(ThemeStorage.StorageType.TABLE_CARD_SIZE, size);
	}

	public String getPokerTable(ScreenOrientation orientation) {
		return getPokerTableInternal(orientation, POKER_TABLE);
	}

	public String getPokerTableStrip(ScreenOrientation orientation) {
		return getPokerTableInternal(orientation, POKER_TABLE_DEALER);
	}

	/**
	 * Only REGULAR_PORTRAIT adds the "vertical_" prefix, so "table" becomes "vertical_table";
	 * other orientations keep the plain name.
	 */
	private String getPokerTableInternal(ScreenOrientation tableScreenType, String fileFrontName) {
		String file = fileFrontName;

		switch (tableScreenType) {
			case REGULAR_PORTRAIT:
				file = VERTICAL_PREFIX + DELIMINATOR + fileFrontName;
				break;
		}

		return storage.getResourceName(ThemeStorage.StorageType.TABLE, file);
	}

	/**
	 * Uses the same portrait rule as getPokerTableInternal, giving "vertical_table_background" in
	 * portrait.
	 */
	public String getPokerTableBackground(ScreenOrientation orientation) {
		String file = POKER_TABLE_BACKGROUND;

		switch (orientation) {
			case REGULAR_PORTRAIT:
				file = VERTICAL_PREFIX + DELIMINATOR + file;
				break;
		}

		return storage.getResourceName(ThemeStorage.StorageType.TABLE_BACKGROUND, file);
	}

	/**
	 * Save selected card back theme id
	 * @param cardBack - Card back id
	 */
	public void saveCardBackId(Integer cardBack) {
		// A null id is passed on as null rather than as the text "null".
		storage.saveResource(ThemeStorage.StorageType.CARD_BACK,
				 cardBack == null ? null : String.valueOf(cardBack));
	}

	/**
	 * Save selected card front theme id
	 * @param cardFront - Card front id
	 */
	public void saveCardFront(Integer cardFront) {
		storage.saveResource(ThemeStorage.StorageType.CARD_FRONT,
				 cardFront == null ? null : String.valueOf(cardFront));
	}

	/**
	 * Save selected poker table theme id
	 * @param table - Table id
	 */
	public void saveTable(Integer table) {
		storage.saveResource(ThemeStorage.StorageType.TABLE,
				 table == null ? null : String.valueOf(table));
	}

	/**
	 * Save selected poker table background theme id
	 * @param tableBackground - Table background id
	 */
	public void saveTableBackground(Integer tableBackground) {
		storage.saveResource(ThemeStorage.StorageType.TABLE_BACKGROUND,
				tableBackground == null ? null : String.valueOf(tableBackground));
	}

	/**
	 * Save selected table card size
	 * @param tableCardSize - table card size
	 */
	public void saveTableCardSize(String tableCardSize) {
		storage.saveResource(ThemeStorage.StorageType.TABLE_CARD_SIZE, tableCardSize);
	}

	/**
	 * Save selected player card size
	 * @param cardSize - player card size
	 */
	public void savePlayerCardSize(String cardSize) {
		storage.saveResource(ThemeStorage.StorageType.PLAYER_CARD_SIZE, cardSize);
	}

	/**
	 * Save theme promo value
	 * @param themeId theme to promote
	 * @param shouldBePromoted value to save flag
	 */
	public void themePromoted(String themeId, boolean shouldBePromoted) {
		storage.themePromoted(themeId, shouldBePromoted);
	}

	public boolean themeAlreadyPromoted(String themeId) {
		return storage.isThemeAlreadyPromoted(themeId);
	}

	/**
	 * Save current selected language
	 * @param currentLanguage  - current language real code
	 */
	public void setCurrentLanguage(String currentLanguage) {
		this.currentLanguage = currentLanguage;
	}

	/**
	 * The caches are not cleared here, but getColor and both getDrawable overloads check for a
	 * null theme id first, so cached theme entries stop being used.
	 */
	public void resetToDefaultTheme() {
		currentThemeId = null;
		storage.saveThemeId(null);
	}

	/**
	 * Re-reads the saved theme id, rebuilds the theme caches, then builds the button colors.
	 */
	public void initCache(HashMap<String, ButtonColorsVariants> buttonColors) {
		currentThemeId = storage.getThemeId();
		cacheCurrentTheme();

		cacheButtonColors(buttonColors);
	}

	/**
	 * The XML colors are the base, and a server value replaces a field only when it is not 0, so 0
	 * means "not provided". Server keys missing from the XML map are skipped.
	 */
	private void cacheButtonColors(HashMap<String, ButtonColorsVariants> buttonsColorsFromServer) {
		HashMap<String, ButtonColorsVariants> buttonsColorsFromXML = PokerButtonXmlColors.makeMapOfButtonColorsFromXml(this);

		if (buttonsColorsFromServer != null && !buttonsColorsFromServer.isEmpty()) {
			for (String fromServerKey : buttonsColorsFromServer.keySet()) {
				ButtonColorsVariants fromServer = buttonsColorsFromServer.get(fromServerKey);
				ButtonColorsVariants fromXml = buttonsColorsFromXML.get(fromServerKey);

				if (fromServer == null || fromXml == null) {
					continue;
				}

				if (fromServer.defaultButtonColor.getStart() != 0) {
					fromXml.defaultButtonColor.setStartColor(fromServer.defaultButtonColor.getStart());
				}

				if (fromServer.defaultButtonColor.getEnd() != 0) {
					fromXml.defaultButtonColor.setEndColor(fromServer.defaultButtonColor.getEnd());
				}

				if (fromServer.defaultButtonColor.getText() != 0) {
					fromXml.defaultButtonColor.setTextColor(fromServer.defaultButtonColor.getText());
				}

				if (fromServer.pressedButtonColor.getStart() != 0) {
					fromXml.pressedButtonColor.setStartColor(fromServer.pressedButtonColor.getStart());
				}

				if (fromServer.pressedButtonColor.getEnd() != 0) {
					fromXml.pressedButtonColor.setEndColor(fromServer.pressedButtonColor.getEnd());
				}

				if (fromServer.pressedButtonColor.getText() != 0) {
					fromXml.pressedButtonColor.setTextColor(fromServer.pressedButtonColor.getText());
				}

				if (fromServer.disabledButtonColor.getStart() != 0) {
					fromXml.disabledButtonColor.setStartColor(fromServer.disabledButtonColor.getStart());
				}

				if (fromServer.disabledButtonColor.getEnd() != 0) {
					fromXml.disabledButtonColor.setEndColor(fromServer.disabledButtonColor.getEnd());
				}

				if (fromServer.disabledButtonColor.getText() != 0) {
					fromXml.disabledButtonColor.setTextColor(fromServer.disabledButtonColor.getText());
				}
			}
		}

		// putAll adds or replaces entries but never removes keys cached by an earlier call.
		buttonsColorsHashMap.putAll(buttonsColorsFromXML);
	}

	private void cacheCurrentTheme() {
		createColorsCache();

		cacheDrawableAssets();
	}

	private void createColorsCache() {
		if (currentThemeId == null) {
			colorsHashMap.clear();
			return;
		}

		// Colors come from values/colors.xml inside the theme folder; each value is converted with
		// Color.parseColor, so "#FF0000" is stored as 0xFFFF0000.
		String colorsPath = storage.getThemeBasePath() + currentThemeId + File.separator + VALUES_FOLDER +
				File.separator + COLORS_FILE + XML_EXTENSION;

		try {
			HashMap<String, String> fromXmlHashMap = xmlColorsParser.parse(colorsPath);
			for (String key : fromXmlHashMap.keySet()) {
				// Color.parseColor throws IllegalArgumentException on a malformed value, which the
				// catch below also handles.
				colorsHashMap.put(key, Color.parseColor(fromXmlHashMap.get(key)));
			}
		} catch (XmlPullParserException | IOException | IllegalArgumentException e) {
			// On failure, entries parsed before the error stay in the cache and the rest are
			// skipped.
			e.printStackTrace();
		}
	}

	private void cacheDrawableAssets() {
		// With no theme selected, cached bitmaps are dropped so they are not kept in memory.
		if (currentThemeId == null) {
			synchronized (drawableAssets) {
				drawableAssets.clear();
			}
			return;
		}

		// Each file is decoded off the calling thread and published under the lock one by one;
		// lookups see bitmaps gradually. The lambda reads currentThemeId when the thread runs, not
		// when it is started.
		new Thread(() -> {
			for (String path : storage.getAllFilePathsFromFolder(currentThemeId)) {
				BitmapDrawable decoded = new BitmapDrawable(ThemeManager.this, BitmapFactory.decodeFile(path));
				synchronized (drawableAssets) {
					drawableAssets.put(path, decoded);
				}
			}
		}).start();
	}

	/**
	 * Reports whether metrics density, configuration densityDpi or language changed since the last
	 * call. It also rewrites the configuration's locale to the current language as a side effect.
	 */
	private boolean updateConfig(DisplayMetrics metrics, Configuration configuration) {
		boolean updateRev = false;

		if (displayMetrics == null || metrics.density != displayMetrics.density) {
			displayMetrics = new DisplayMetrics();
			displayMetrics.setTo(metrics);
			updateRev = true;
		}

		if (configuration.densityDpi != configurationDensity) {
			configurationDensity = configuration.densityDpi;
			updateRev = true;
		}

		// Compares in lower case because Locale language codes are lower case, so "EN" and "en"
		// count as the same.
		if (!configuration.locale.getLanguage().equals(currentLanguage.toLowerCase())) {
			configuration.setLocale(new Locale(currentLanguage.toLowerCase()));
			updateRev = true;
		}

		return updateRev;
	}

	/**
	 * Font scale is forced to 1, so text ignores the system font-size setting, and scaledDensity
	 * is set to equal density. densityDpi is replaced by the truncated horizontal dpi; for
	 * example, an xdpi of 403.4 gives 403.
	 */
	public static ThemeManager getThemeManager(Activity activity, AssetManager assets, Configuration config,
											   DisplayMetrics metrics, ThemeManager themeManager) {

		config.fontScale = 1.00F;
		metrics.scaledDensity = config.fontScale * metrics.density;
		config.densityDpi = (int) metrics.xdpi;

		if (themeManager == null) {
			// A new instance takes its locale from the saved language preference. An existing one
			// calls updateConfiguration only when updateConfig reports a change.
			String language = LanguageController.Preferences.getLanguageRealCode(activity);
			config.setLocale(new Locale(language.toLowerCase()));

			themeManager = new ThemeManager(activity, assets, metrics, config, language);
		} else if (themeManager.updateConfig(metrics, config)) {
			themeManager.updateConfiguration(config, metrics);
		}

		return themeManager;
	}
}
