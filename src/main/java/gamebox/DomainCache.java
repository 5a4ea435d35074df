package gamebox;

import java.util.List;

/**
 * The cloud game stream settings shared by the game box: picture grade, encoder and resolution
 * levels, and the control-node addresses resolved for the current game.
 */
public final class DomainCache {
    /** Addresses of the control nodes that resolved; created on first use. */
    public static List<String> resolvedIps;

    private DomainCache() {
    }

    public enum CompressionType {
        X264, VPU, DEFAULT
    }

    public enum GradeLevel {
        GRADE_LEVEL_HD, GRADE_LEVEL_ORDINARY, GRADE_LEVEL_HS, GRADE_LEVEL_LS, GRADE_LEVEL_AUTO
    }

    public enum ResolutionLevel {
        LEVEL_288_512, LEVEL_368_652, LEVEL_480_856, LEVEL_720_1280, LEVEL_DEFAULT
    }
}
