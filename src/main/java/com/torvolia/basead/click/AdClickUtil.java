/*
 * Reports ad clicks and tracking events for offers and hands clicks to a core click handler.
 * tryHandleOfferClick passes a click to the handler from CoreManager when one is available. When
 * the handler runs the callback, a NetworkOffer is recorded in ClickedOfferStore. dispatchAdAction
 * queues its reporting on TaskManager. A DirectOffer gets a TrackingRequest, plus a
 * ClickReportRequest for TYPE_8 carrying the isTypeAllowed result, while any other offer goes to
 * ClickReporter. For TYPE_21, an own offer whose install-check flag is set notifies
 * InstalledOfferManager once its package is found on the device.
 */
package com.torvolia.basead.click;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.torvolia.basead.entity.AdActionParams;
import com.torvolia.basead.entity.ClickViewInfo;
import com.torvolia.basead.request.ClickReportRequest;
import com.torvolia.basead.request.TrackingRequest;
import com.torvolia.core.basead.util.AppOpenUtil;
import com.torvolia.core.common.base.CoreManager;
import com.torvolia.core.common.base.OfferClickHandler;
import com.torvolia.core.common.model.BaseOffer;
import com.torvolia.core.common.model.DirectOffer;
import com.torvolia.core.common.model.NetworkOffer;
import com.torvolia.core.common.model.OfferSetting;
import com.torvolia.core.common.model.OwnOffer;
import com.torvolia.core.common.model.OwnOfferSetting;
import com.torvolia.core.common.model.TrackingInfo;
import com.torvolia.core.common.offer.InstalledOfferManager;
import com.torvolia.core.common.track.ClickTracker;
import com.torvolia.core.common.utils.task.TaskManager;

public final class AdClickUtil {
	public static final int TYPE_1 = 1;
	public static final int TYPE_2 = 2;
	public static final int TYPE_3 = 3;
	public static final int TYPE_4 = 4;
	public static final int TYPE_5 = 5;
	public static final int TYPE_6 = 6;
	public static final int TYPE_7 = 7;
	public static final int TYPE_8 = 8;
	public static final int TYPE_9 = 9;
	public static final int TYPE_10 = 10;
	public static final int TYPE_11 = 11;
	public static final int TYPE_12 = 12;
	public static final int TYPE_13 = 13;
	public static final int TYPE_14 = 14;
	public static final int TYPE_15 = 15;
	public static final int TYPE_16 = 16;
	public static final int TYPE_17 = 17;
	public static final int TYPE_18 = 18;
	public static final int TYPE_19 = 19;
	public static final int TYPE_20 = 20;
	public static final int TYPE_21 = 21;
	public static final int TYPE_22 = 22;
	public static final int TYPE_23 = 23;
	public static final int TYPE_24 = 24;
	public static final int TYPE_25 = 25;
	public static final int TYPE_26 = 26;
	public static final int TYPE_27 = 27;
	public static final int TYPE_28 = 28;
	public static final int TYPE_29 = 29;
	public static final int TYPE_30 = 30;
	public static final int TYPE_31 = 31;
	public static final int TYPE_32 = 32;
	public static final int TYPE_33 = 33;
	public static final int TYPE_34 = 34;
	public static final int TYPE_35 = 35;
	public static final int TYPE_36 = 36;

	/**
	 * 尝试处理offer点击事件，如果点击处理器可用则调用其处理器，否则返回false
	 */
	public static boolean tryHandleOfferClick(final Context context, final TrackingInfo trackingCfg, final BaseOffer offer, ClickViewInfo nativeView, String scene, ClickTracker tracker) {
		try {
			// 检查点击处理器是否可用
			OfferClickHandler handler = CoreManager.getInstance().getOfferClickHandler();
			// Falls back to an empty string when there is no view or its area is empty, so the
			// handler never receives null here.
			String clickArea = nativeView != null && !TextUtils.isEmpty(nativeView.clickArea) ? nativeView.clickArea : "";
			if (handler != null && handler.isAvailable()) {
				// The callback captures this application context rather than the context passed
				// in.
				final Context appContext = context.getApplicationContext();
				handler.handleOfferClick(appContext, trackingCfg, offer, scene, clickArea, new Runnable() {
					@Override
					public void run() {
						if (offer instanceof NetworkOffer) {
							// The store is loaded before the offer is saved under its offer id,
							// both through the same getInstance call.
							ClickedOfferStore.getInstance(appContext)
									.load();
							ClickedOfferStore.getInstance(appContext)
									.save(offer.getOfferId(), offer);
						}
					}
				}, tracker);
				// True means the handler took over the click. A missing or unavailable handler, or
				// any Throwable, for example from a null context, ends in false.
				return true;
			}
		} catch (Throwable e) {

		}
		return false;
	}

	public static void dispatchAdAction(final int type, final BaseOffer offer, @NonNull final AdActionParams params) {
		// Invalid offers are dropped before any task is queued, so nothing is reported for them.
		if (offer.isInvalid()) {
			return;
		}

		Runnable runnable = new Runnable() {

			@Override
			public void run() {
				Thread.currentThread().getName();
				if (offer instanceof DirectOffer) {
					DirectOffer directOffer = (DirectOffer) offer;
					// Is false when the offer has no setting. For example, TYPE_8 with a click
					// flag of 1 gives true, and TYPE_6 always gives false.
					boolean allowed = offer.getOfferSetting() != null && isTypeAllowed(type, offer.getOfferSetting());
					// Only TYPE_8 sends the click report, and it is sent before the tracking
					// request.
					if (type == TYPE_8) {
						new ClickReportRequest(directOffer.getOfferInfo(), params.requestInfo, allowed).send(0, null);
					}
					TrackingRequest request = new TrackingRequest(type, directOffer, params.requestInfo);
					request.setExtraInfo(params.extraInfo);
					request.send(0, null);
				} else {
					// Any offer that is not a DirectOffer is cast to NetworkOffer here.
					ClickReporter.report(type, (NetworkOffer) offer, params);

				}

				// The single-pass loop lets the break skip the install check for every type except
				// TYPE_21.
				do {
					if (type != TYPE_21) {
						break;
					}

					if (offer instanceof OwnOffer) {
						OwnOffer ownOffer = ((OwnOffer) offer);
						// The install check runs only when the flag equals exactly 1.
						if (ownOffer.getInstallCheckFlag() == 1) {
							if (isPackageInstalled(CoreManager.getInstance().getContext().getApplicationContext(), ownOffer.getPackageName())) {
								ownOffer.getCampaignId();
								ownOffer.getPackageName();
								InstalledOfferManager.getInstance().onOfferInstalled(ownOffer);
							} else {
								ownOffer.getCampaignId();
								ownOffer.getPackageName();
							}
						}
					}
				} while (false);
			}
		};
		// The work runs as a TaskManager task, so this method returns before any request is sent.
		TaskManager.getInstance().execute(runnable, 2);
	}

	/**
	 * 判断点击类型是否被允许
	 */
	public static boolean isTypeAllowed(int clickType, OfferSetting setting) {
		boolean value = false;
		// TYPE_1 to TYPE_5, TYPE_8 and TYPE_35 depend on the click flag, and TYPE_9 depends on the
		// view flag. Every other type is false. The setting is dereferenced for listed types, so
		// it must not be null.
		switch (clickType) {
			case TYPE_1:
			case TYPE_2:
			case TYPE_3:
			case TYPE_4:
			case TYPE_5:
			case TYPE_8:

			case TYPE_35:
				if (setting.getClickFlag() == 1) {
					value = true;
				}
				break;

			case TYPE_9:
				if (setting.getViewFlag() == 1) {
					value = true;
				}
				break;


			default:
				// 其他类型不允许
				value = false;
				break;
		}
		return value;
	}

	/**
	 * 判断请求类型是否匹配
	 */
	private static boolean matchesRequestType(BaseOffer material, OfferSetting setting) {
		// Own offers need an OwnOfferSetting whose match flag is 1, and direct offers need a
		// request type flag of 1. Any other offer gives false.
		if (material instanceof OwnOffer) {
			return (setting instanceof OwnOfferSetting) && ((OwnOfferSetting) setting).getMatchFlag() == 1;
		}
		return (material instanceof DirectOffer) && ((DirectOffer) material).getRequestTypeFlag() == 1;
	}

	public static boolean isPackageInstalled(Context context, String packageName) {
		if (context == null || TextUtils.isEmpty(packageName)) {
			return false;
		}
		try {
			// A missing package makes the lookup throw, and any Throwable counts as not installed.
			context.getPackageManager().getApplicationInfo(packageName, 0);
		} catch (Throwable e) {
			return false;
		}
		return true;
	}

	/**
	 * Tries to launch the app, first through the deep link, then by package name if the link is
	 * empty or fails to open. True means one of them opened.
	 */
	public static boolean isAppInstalled(Context context, BaseOffer offer) {
		if (!TextUtils.isEmpty(offer.getDeepLink())) {
			boolean deepLinkOpened = AppOpenUtil.openDeepLink(context, offer.getDeepLink(), offer.getDeepLinkExtra());
			if (deepLinkOpened) {
				return true;
			}
		}

		return !TextUtils.isEmpty(offer.getPackageName()) && AppOpenUtil.openApp(context, offer.getPackageName());
	}

	/**
	 * Runs the same install check as the TYPE_21 branch of dispatchAdAction, but on the calling
	 * thread.
	 */
	private static void handleInstalledCheck(BaseOffer offer) {
		if (offer instanceof OwnOffer) {
			OwnOffer ownOffer = (OwnOffer) offer;
			if (ownOffer.getInstallCheckFlag() == 1) {
				if (isPackageInstalled(CoreManager.getInstance().getContext().getApplicationContext(), ownOffer.getPackageName())) {
					ownOffer.getCampaignId();
					ownOffer.getPackageName();
					InstalledOfferManager.getInstance().onOfferInstalled(ownOffer);
				} else {
					ownOffer.getCampaignId();
					ownOffer.getPackageName();
				}
			}
		}
	}
}
