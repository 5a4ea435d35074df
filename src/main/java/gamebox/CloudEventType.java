package gamebox;

/**
 * The event types of the cloud phone.
 */
public enum CloudEventType {
    /** Login event. */
    CLOUD_LOGIN,

    /** Logout event. */
    CLOUD_LOGOUT,

    /** Update client ip event. */
    CLOUD_UPDATE_CLIENT_IP,

    /** Start pay event. */
    CLIENT_PAY,

    /** Auth event. */
    CLIENT_AUTH,

    /** Call auto box event. */
    AUTOBOX,

    /** Start record event. */
    START_RECORD,

    /** Pause record event. */
    PAUSE_RECORD,

    /** Resume record event. */
    RESUME_RECORD,

    /** Stop record event. */
    STOP_RECORD,

    /** Start capture event. */
    START_CAPTURE,

    /** Upload video event. */
    UPLOAD_VIDEO,

    /** Upload image event. */
    UPLOAD_IMAGE,

    /** Record result event. */
    RECORD_RESULT,

    /** Capture result event. */
    CAPTURE_RESULT,

    /** Upload video result event. */
    UPLOAD_VIDEO_RESULT,

    /** Upload image result event. */
    UPLOAD_IMAGE_RESULT,

    /** Upload video thumb event. */
    UPLOAD_VIDEO_THUMB,

    /** Video thumb result event. */
    VIDEO_THUMB_RESULT,

    /** Init recorder event. */
    INIT_RECORDER
}
