/*
 * Keeps the map camera and the location overlay in step with location fixes, orientation-sensor
 * angles and map-status events, according to the current PositionStatus. onStateCreate fetches the
 * map view and config and then registers with the event bus, the location manager and the sensor
 * manager; onStateDestroy removes all three registrations. Location fixes recentre the map, sensor
 * angles set the heading and rotate the map in COMPASS mode, and status events re-aim the camera.
 * Every path ends in pushOverlay, which skips redundant overlay refreshes by comparing against
 * lastLocation and lastPositionStatus.
 */
package com.baidu.mapframework.common.mapview.action;

import com.baidu.mapframework.common.sensor.OrientationSensorManager;
import com.baidu.mapframework.common.beans.CurrentMapStatusEvent;
import com.baidu.mapframework.common.mapview.MapViewConfig;
import com.baidu.mapframework.common.mapview.MapViewConfig.PositionStatus;
import com.baidu.mapframework.common.mapview.MapViewFactory;
import com.baidu.mapframework.location.LocationChangeListener;
import com.baidu.mapframework.location.LocationManager;
import com.baidu.mapframework.location.LocationManager.LocData;
import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.util.acd.Stateful;
import com.baidu.platform.comapi.map.LocationOverlay;
import com.baidu.platform.comapi.map.MapGLSurfaceView;
import com.baidu.platform.comapi.map.MapStatus;
import com.baidu.platform.comapi.util.BMEventBus;
import com.baidu.platform.comapi.util.DeviceUtil;

/**
 * The Class LocationMapAction.
 */
public class LocationMapAction implements OrientationSensorManager.OnSensorChangedListener, LocationChangeListener, Stateful, BMEventBus.OnEvent {

    /** The Constant ANIM_TYPE_SMOOTH. */
    private static final int ANIM_TYPE_SMOOTH = 1;

    /** The Constant ANIM_TYPE_INSTANT. */
    private static final int ANIM_TYPE_INSTANT = ANIM_TYPE_SMOOTH;

    /** The Constant ANIM_TYPE_COUNT. */
    private static final int ANIM_TYPE_COUNT = 3;

    /** The Constant MAX_ZOOM_LEVEL. */
    private static final int MAX_ZOOM_LEVEL = 12;

    /** 跟随状态下的地图级别. */
    private static final int FOLLOW_ZOOM_LEVEL = 17;

    /** The Constant SPEED_THRESHOLD. */
    private static final double SPEED_THRESHOLD = 10.0;

    /** 旋转角度保持时长(ms). */
    private static final double ROTATION_HOLD_MS = 30000.0;

    /** 第一次运行标志. */
    private static boolean sFirstRun = false;

    /** The map view. */
    private MapGLSurfaceView mapView;

    /** The map view config. */
    private MapViewConfig mapViewConfig;

    /** The last position status. */
    private PositionStatus lastPositionStatus;

    /** The last sensor angle. */
    private int lastSensorAngle = Integer.MIN_VALUE;

    /** The last angle. */
    private int lastAngle = Integer.MIN_VALUE;

    /** The last pos x. */
    private int lastPosX = Integer.MIN_VALUE;

    /** The last pos y. */
    private int lastPosY = Integer.MIN_VALUE;

    /** 最后一次旋转角度的时间. */
    private long lastRotationTime = 0;

    /** 最后一次锁定的旋转角度. */
    private int lastRotation = 0;

    /** The direction speed limit. */
    private static float DIRECTION_SPEED_LIMIT = 2.8f;

    /**
     * Used only when a fixed angle is set and the device is stationary: a sensor angle within 45
     * degrees of lastFixedAngle keeps the fixed heading.
     */
    private static int ANGLE_THRESHOLD = 45;

    /** 上一次传感器更新的时间戳(ms). */
    private long lastSensorTime = 0;

    /** 是否可以更新. */
    private boolean canUpdate = true;

    /** 上一次切换的时间戳(ms). */
    private long lastSwitchTime = 0;

    /** 上一次固定的角度. */
    private int lastFixedAngle = Integer.MIN_VALUE;

    /** The last overlay loc. */
    private LocationManager.LocData lastLocation;

    /** 地图级别初始化标志. */
    private static boolean levelInitialized = false;

    /*
     * (non-Javadoc)
     * @see com.baidu.mapframework.util.acd.Stateful#onStateCreate()
     */
    @Override
    public void onStateCreate() {
        // The view and config are assigned before any listener is registered, because every
        // callback dereferences them.
        mapView = MapViewFactory.getInstance().getMapView();
        mapViewConfig = MapViewConfig.getInstance();
        BMEventBus.getInstance().registSticky(this, Module.LOCATION_MODULE, CurrentMapStatusEvent.class);
        LocationManager.getInstance().addLocationChangeLister(this);
        OrientationSensorManager.getInstance().addListener((OrientationSensorManager.OnSensorChangedListener) this);
    }

    /*
     * (non-Javadoc)
     * @see com.baidu.mapframework.util.acd.Stateful#onStateDestroy()
     */
    @Override
    public void onStateDestroy() {
        // Removes the same three registrations made in onStateCreate, so this instance stops
        // receiving callbacks.
        LocationManager.getInstance().removeLocationChangeLister(this);
        OrientationSensorManager.getInstance().removeListener(this);
        BMEventBus.getInstance().unregist(this);
    }

    /*
     * (non-Javadoc)
     * @see com.baidu.mapframework.common.sensor.OrientationSensorManager.OnSensorChangedListener#onSensorChanged(int)
     */
    @Override
    public void onSensorChanged(int angle) {
        onAngleChanged(angle);
    }

    /*
     * (non-Javadoc)
     * @see
     * com.baidu.mapframework.location.LocationChangeListener#onLocationChange(com.baidu.mapframework.location.
     * LocationManager.LocData)
     */
    @Override
    public void onLocationChange(LocData locData) {
        updateLocation(locData);
    }

    /*
     * (non-Javadoc)
     * @see
     * com.baidu.mapframework.location.LocationChangeListener#onGetCoordType()
     */
    @Override
    public CoordType onGetCoordType() {
        // Fixes arrive in BD09, and their longitude and latitude are used directly as map X and Y
        // after truncation to int.
        return CoordType.CoordType_BD09;
    }

    /*
     * (non-Javadoc)
     * @see com.baidu.platform.comapi.util.BMEventBus.OnEvent#onEvent(java.lang.Object)
     */
    @Override
    public void onEvent(Object obj) {
        // Other event types are ignored.
        if (obj instanceof CurrentMapStatusEvent) {
            onEventMainThread((CurrentMapStatusEvent) obj);
        }
    }

    /**
     * On event main thread.
     */
    private void onEventMainThread(CurrentMapStatusEvent event) {
        // Passing false selects the per-status branch rather than the first-fix branch.
        updateMapStatus(event.getLaststatus(), false);
    }

    /**
     * Update map status.
     *
     * @param lastStatus
     *            the last status
     */
    private void updateMapStatus(PositionStatus lastStatus, boolean isFirstLocated) {
        // Longitude becomes centerPtX and latitude becomes centerPtY, each truncated to int.
        LocData myLocation = LocationManager.getInstance().getCurLocation(null);
        MapStatus mapStatus = mapView.getMapStatus();
        if (mapStatus == null) {
            return;
        }
        // Stays 1 for COMPASS. FOLLOWING sets it to 1 after a COMPASS overlay and to 2 otherwise.
        int animType = 1;
        if (isFirstLocated) {
            // 首次定位
            if (mapViewConfig.getPositionStatus() == PositionStatus.FOLLOWING) {
                mapStatus.centerPtX = (int) myLocation.longitude;
                mapStatus.centerPtY = (int) myLocation.latitude;
                mapStatus.level = 17;
                // A fix with both floorId and buildingId counts as indoor and zooms to 20 instead
                // of 17.
                if (myLocation.floorId != null && myLocation.buildingId != null) {
                    mapStatus.level = 20;
                }
                // Rotation, and tilt outside 3D mode, reset only when the previous status was not
                // NORMAL, for example when leaving COMPASS with its -65 tilt.
                if (((lastStatus != PositionStatus.NORMAL))) {
                    if (MapViewConfig.getInstance().getMapMode() != MapViewConfig.MapMode._3D) {
                        mapStatus.overlooking = 0;
                    }
                    mapStatus.rotation = 0;
                }
            }
        } else {
            switch (mapViewConfig.getPositionStatus()) {

                case FOLLOWING:
                    // 地图跟随当前位置
                    mapStatus.centerPtX = (int) myLocation.longitude;
                    mapStatus.centerPtY = (int) myLocation.latitude;
                    if (((lastStatus != PositionStatus.NORMAL))) {
                        if (MapViewConfig.getInstance().getMapMode() != MapViewConfig.MapMode._3D) {
                            mapStatus.overlooking = 0;
                        }
                        mapStatus.rotation = 0;
                    }
                    // This reads lastPositionStatus, the status of the last overlay push, not the
                    // lastStatus argument.
                    animType = lastPositionStatus == PositionStatus.COMPASS ? 1 : 2;
                    if (myLocation.floorId != null && myLocation.buildingId != null) {
                        mapStatus.level = 20;
                    } else {
                        mapStatus.level = 17;
                    }
                    break;
                case COMPASS:
                    // 地图跟随当前位置,角度跟随定位角度
                    mapStatus.centerPtX = (int) myLocation.longitude;
                    mapStatus.centerPtY = (int) myLocation.latitude;
                    // COMPASS mode tilts to -65 and zooms to 19.
                    mapStatus.overlooking = -65;

                    // Rotation comes from a positive GPS course, otherwise from the last sensor
                    // angle; if no sensor reading has arrived (still Integer.MIN_VALUE), the
                    // current rotation is kept.
                    if (myLocation.direction > 0) {
                        mapStatus.rotation = (int) myLocation.direction;
                    } else {
                        if (lastSensorAngle != Integer.MIN_VALUE) {
                            mapStatus.rotation = lastSensorAngle;
                        }
                    }

                    mapStatus.level = 19;
                    break;
                default:
                    break;
            }
        }

        // The overlay is refreshed before the early return below, so it updates even when the
        // camera is left alone.
        pushOverlay(myLocation, mapViewConfig.getPositionStatus());

        PositionStatus positionStatus = mapViewConfig.getPositionStatus();
        // On the first fix, a map the user has already moved is not re-centred.
        if (isFirstLocated && mapView.getController().isMovedMap()) {
            return;
        }
        // Statuses other than COMPASS and FOLLOWING compute nothing and leave the camera
        // unchanged.
        if (positionStatus == PositionStatus.COMPASS || positionStatus == PositionStatus.FOLLOWING) {
            if (DeviceUtil.isSupported()) {
                // The first fix jumps instantly; later updates animate over 1000 ms.
                if (isFirstLocated) {
                    mapView.setMapStatus(mapStatus);
                } else {
                    mapView.animateTo(mapStatus, animType, 1000);
                }
            } else {
                if (isFirstLocated) {
                    mapView.setMapStatus(mapStatus);
                } else {
                    mapView.animateTo(mapStatus, animType, 1000);
                }
            }
        }
    }

    /**
     * 位置定位事件（定位图标）.
     *
     * @param locData
     *            the loc data
     */
    private void updateLocation(LocData locData) {
        // Truncation means moves smaller than one unit are ignored: 12958000.7 and 12958000.2 both
        // give 12958000, so no update happens.
        int posX = (int) locData.longitude;
        int posY = (int) locData.latitude;
        if ((lastPosX != posX) || (lastPosY != posY)) {
            MapStatus mapStatus = mapView.getMapStatus();
            if (mapStatus != null) {
                // The flag is static, so the 17/20 zoom is applied once per process, not once per
                // instance.
                if (!levelInitialized) {
                    mapStatus.level = 17;
                    if (locData.floorId != null && locData.buildingId != null)
                        mapStatus.level = 20;
                    levelInitialized = true;
                }
                mapStatus.centerPtX = posX;
                mapStatus.centerPtY = posY;
                // 动画运行期间不设置MapStatus
                if (mapView.getController() != null && !mapView.getController().isMapAnimationRunning()) {
                    mapView.setMapStatus(mapStatus);
                }
            }

            pushOverlay(locData, mapViewConfig.getPositionStatus());

            // Recorded even when mapStatus was null, so the same position is not processed again.
            lastPosX = posX;
            lastPosY = posY;
        }
    }

    /**
     * 指南针变化时更新地图.
     *
     * @param angle
     *            the angle
     */
    private void onAngleChanged(int angle) {
        // 保存最新的感应值。
        lastSensorAngle = angle;

        // 如果当前是跟踪模式，则不需要更新
        if (mapViewConfig.getPositionStatus() == PositionStatus.TRACKING) {
            // In TRACKING mode, the angle saved above is still available to updateMapStatus, but
            // neither the map nor the overlay changes.
            return;
        }
        // Integer.MIN_VALUE means no fixed angle, which selects the throttled animating branch.
        // Otherwise the heading snaps toward lastFixedAngle.
        if (lastFixedAngle == Integer.MIN_VALUE) {
            LocData myLocation = null;
            // Duration is the time since the last sensor event, floored at 500 ms, and forced to
            // 500 ms for jumps of 30 degrees or more. Example: an event 800 ms later that turns 10
            // degrees animates for 800 ms; one that turns 40 degrees animates for 500 ms.
            int animDuration = (int) (System.currentTimeMillis() - lastSensorTime);
            if (lastSensorTime == 0 || animDuration <= 500) {
                animDuration = 500;
            }
            if (Math.abs(angle - lastAngle) >= 30) {
                animDuration = 500;
            }
            lastSensorTime = System.currentTimeMillis();
            // Updates are allowed again once 1000 ms have passed since lastSwitchTime.
            if (lastSensorTime - lastSwitchTime >= 1000) {
                canUpdate = true;
            }
            // 与上次的角度值相同则不更新。
            if (angle != lastAngle && canUpdate) {
                // lastAngle changes only when an update actually proceeds, so a repeated identical
                // angle is dropped.
                lastAngle = angle;
                myLocation = LocationManager.getInstance().getCurLocation(null);
                float direction = myLocation != null ? myLocation.direction : 0;
                float speed = myLocation != null ? myLocation.speed : 0;
                // 当处于罗盘模式下，根据传感器变化的角度值，旋转底图
                MapStatus mapStatus = mapView.getMapStatus();
                if (mapStatus != null && mapViewConfig.getPositionStatus() == PositionStatus.COMPASS) {
                    mapStatus.centerPtX = (int) myLocation.longitude;
                    mapStatus.centerPtY = (int) myLocation.latitude;
                    // 速度阈值节流
                    if (speed > SPEED_THRESHOLD) {
                        // Above 10.0 speed, the GPS course drives rotation and is latched with a
                        // timestamp. Below it, the latched rotation holds for 30000 ms before the
                        // sensor angle takes over. Example: a course of 90 latched at t=0 and a
                        // sensor reading of 120 at t=10 s keep 90; at t=31 s the rotation becomes
                        // 120.
                        lastRotation = (int) direction;
                        lastRotationTime = System.currentTimeMillis();
                        mapStatus.rotation = lastRotation;
                    } else {
                        // 如果历史角度保存时间小于设置时间，则保持原来的角度，否则跟随手机感应角度.
                        mapStatus.rotation = (System.currentTimeMillis() - lastRotationTime) <= ROTATION_HOLD_MS ? lastRotation : angle;
                    }
                    if (mapView.getController() != null) {
                        // Uses the animDuration computed above, so rapid sensor events produce
                        // short, smooth steps.
                        mapView.animateTo(mapStatus, animDuration);
                    }
                    // 更新LocData
                    myLocation.direction = mapStatus.rotation;
                } else {
                    // 更新LocData
                    myLocation.direction = speed > SPEED_THRESHOLD ? (int) direction : angle;
                }
                // 更新定位图标
                pushOverlay(myLocation, mapViewConfig.getPositionStatus());
            }
        } else {
            // Fixed-angle branch: the location's direction is overwritten here and pushed to the
            // overlay below.
            LocData myLocation = LocationManager.getInstance().getCurLocation(null);
            float direction = myLocation != null ? myLocation.direction : 0;
            float speed = myLocation != null ? myLocation.speed : 0;
            // Within 90 degrees of the fixed angle: at speeds from 0.01 to 2.8 the fixed angle is
            // kept, above 2.8 the GPS course is used, and below 0.01 the 45-degree rule applies.
            // Example: fixed 100, speed 0, sensor 130 gives 100; sensor 160 gives 160. Beyond 90
            // degrees the sensor angle is used.
            if (Math.abs(angle - lastFixedAngle) < 90) {
                if (speed >= 0.01) {
                    if (speed <= DIRECTION_SPEED_LIMIT) {
                        myLocation.direction = lastFixedAngle;
                    } else {
                        myLocation.direction = direction;
                    }
                } else {
                    if (Math.abs(angle - lastFixedAngle) < ANGLE_THRESHOLD) {
                        myLocation.direction = lastFixedAngle;
                    } else {
                        myLocation.direction = angle;
                    }
                }
            } else {
                myLocation.direction = angle;
            }

            if (mapViewConfig.getPositionStatus() == PositionStatus.COMPASS) {
                MapStatus mapStatus = mapView.getMapStatus();
                if (mapStatus != null) {
                    // 当处于罗盘模式下，根据传感器变化的角度值，旋转底图
                    mapStatus.centerPtX = (int) myLocation.longitude;
                    mapStatus.centerPtY = (int) myLocation.latitude;
                    // The map rotates to the heading just resolved, so the map and the overlay
                    // agree.
                    mapStatus.rotation = (int) myLocation.direction;
                    // 动画运行期间不设置MapStatus
                    if (mapView.getController() != null && !mapView.getController().isMapAnimationRunning()) {
                        mapView.setMapStatus(mapStatus);
                    }
                }
            }
            // 更新定位图标
            pushOverlay(myLocation, mapViewConfig.getPositionStatus());
        }
    }

    /**
     * 判断是否需要更新overlay
     *
     * @param locData
     * @return
     */
    private boolean needsOverlayUpdate(LocData locData, PositionStatus positionStatus) {
        // With no earlier push, there is nothing to compare against.
        if (lastLocation == null) {
            return true;
        }

        // 位置或精度变化达到1时更新
        if (Math.abs(lastLocation.latitude - locData.latitude) >= 1 || Math.abs(lastLocation.longitude - locData.longitude) >= 1
                || Math.abs(lastLocation.accuracy - locData.accuracy) >= 1) {
            // A change of one coordinate unit in position or one unit in accuracy forces a
            // refresh.
            return true;
        }

        // Heading changes under 3 degrees are ignored to avoid constant redraws.
        if (Math.abs(lastLocation.direction - locData.direction) >= 3) {
            return true;
        }
        // A null previous status forces a refresh so the status comparison below has a baseline.
        if (lastPositionStatus == null) {
            return true;
        }

        // 状态不一致更新
        return lastPositionStatus != positionStatus;
    }

    /**
     * Push overlay.
     *
     * @param locData
     *            the loc data
     */
    private void pushOverlay(LocData locData, PositionStatus trackMode) {
        // 去除无效的pos
        if (locData.latitude == -1 && locData.longitude == -1) {
            // A position of (-1, -1) marks an invalid fix and is never drawn.
            return;
        }

        // 如果当前是跟踪模式，则不需要更新
        if (mapViewConfig.getPositionStatus() == PositionStatus.TRACKING) {
            return;
        }

        // 速度不够大或方向无效时使用传感器方向
        float dir = locData.direction;
        // Example: speed 12 with course 45 keeps 45; speed 5, or a course of 0, takes the sensor
        // direction. The result is written back into the caller's object.
        if (!(locData.speed > SPEED_THRESHOLD && dir > 0)) {
            dir = OrientationSensorManager.getInstance().getDirection();
        }
        locData.direction = dir;

        // 判断一下是否需要更新overlay
        if (!needsOverlayUpdate(locData, trackMode)) {
            return;
        }

        boolean hasCompass = trackMode == PositionStatus.COMPASS;
        // The compass flag passed into the JSON is true only in COMPASS mode.
        String strData = locData.toLocationOverlayJsonString(hasCompass);

        // If no LocationOverlay is attached, nothing is drawn, but the state below is still
        // recorded.
        LocationOverlay overlay = (LocationOverlay) mapView.getOverlay(LocationOverlay.class);
        if (overlay != null) {
            overlay.setData(strData);
            overlay.UpdateOverlay();
        }

        // 数据刷新，保存最后一次的overlay location
        lastLocation = locData;
        // lastLocation holds the caller's object itself, so later changes to that object also
        // change what needsOverlayUpdate compares against.
        lastPositionStatus = trackMode;
    }
}
