/*
 * Declares string constants only, with no methods or state, so nothing here reads, sends or checks
 * them. Most values are dot-separated keys whose first segment groups them, such as "1", "3", "4",
 * "b", "e" or "2", and each name usually spells its key with underscores for dots. Two nested
 * types hold separate value sets: BrightnessParamsA has plain decimal codes and AsrOPParams has
 * short letter codes. Every field is implicitly public, static and final, and each is a
 * compile-time constant, so callers compiled against it embed the literal value.
 */
package com.baidu.navisdk.util.statistic.userop;

/**
 * 统计参数
 */
public interface UserOPParams {

    /*------------------------------通用条目1开始------------------------------*/
    String COMMON_1_1 = "1.1";
    /**
     * Because these are compile-time constants, a class that uses COMMON_1_2 stores "1.2" in its
     * own bytecode, and changing a value here does not reach that class until it is recompiled
     * too.
     */
    String COMMON_1_2 = "1.2";
    String COMMON_1_5 = "1.5";
    String COMMON_1_6 = "1.6";
    String COMMON_1_7 = "1.7";
    String COMMON_1_8 = "1.8";
    String COMMON_1_9 = "1.9";
    /**
     * Segments after the first dot are not limited to digits: letters such as "a" or "q" continue
     * the run, so "1.a" is a sibling of "1.9", not its child. A plain string sort puts "1.9"
     * before "1.a" because '9' sorts before 'a'.
     */
    String COMMON_1_a = "1.a";
    String COMMON_1_b = "1.b";
    String COMMON_1_c = "1.c";
    String COMMON_1_d = "1.d";
    String COMMON_1_e = "1.e";
    String COMMON_1_f = "1.f";
    String COMMON_1_g = "1.g";
    String COMMON_1_h = "1.h";
    String COMMON_1_j = "1.j";
    String COMMON_1_k = "1.k";
    String COMMON_1_m = "1.m";
    String COMMON_1_n = "1.n";
    String COMMON_1_q = "1.q";
    /*------------------------------通用条目1结束------------------------------*/

    /*------------------------------导航条目3开始------------------------------*/
    String GUIDE_3_1 = "3.1";
    /**
     * The value, not the identifier, is what a string comparison sees, so read the literal on the
     * right before assuming a key from a name; the file does not keep name and value in the same
     * letter case everywhere.
     */
    String GUIDE_3_c = "3.c";
    /**
     * The identifier ends in uppercase J while the value is lowercase "3.j"; a key rebuilt from
     * the name by turning underscores into dots would be "3.J", which equals() would not match.
     */
    String GUIDE_3_J = "3.j";
    String GUIDE_3_a = "3.a";
    String GUIDE_3_b = "3.b";
    String GUIDE_3_1_1 = "3.1.1";
    String GUIDE_3_2 = "3.2";
    /**
     * Segments can be longer than one character: taking only the character after the first dot
     * gives '1' for both "3.1" and "3.11", so splitting on "." is needed to recover whole
     * segments.
     */
    String GUIDE_3_11 = "3.11";
    String GUIDE_3_12_1_1 = "3.12.1.1";
    String GUIDE_3_12_1_2 = "3.12.1.2";
    String GUIDE_3_12_1_3 = "3.12.1.3";
    String GUIDE_3_12_1_4 = "3.12.1.4";
    String GUIDE_3_12_1_5 = "3.12.1.5";
    String GUIDE_3_12_1_7 = "3.12.1.7";
    String GUIDE_3_12_1_8 = "3.12.1.8";
    String GUIDE_3_13_1_1 = "3.13.1.1";
    String GUIDE_3_13_1_2 = "3.13.1.2";
    String GUIDE_3_13_1_3 = "3.13.1.3";
    String GUIDE_3_14 = "3.14";
    String GUIDE_3_d = "3.d";
    String GUIDE_3_e = "3.e";
    String GUIDE_3_f = "3.f";
    String GUIDE_3_g = "3.g";
    String GUIDE_3_g_1 = "3.g.1";
    String GUIDE_3_g_2 = "3.g.2";
    String GUIDE_3_g_3_1 = "3.g.3.1";
    String GUIDE_3_g_3_2 = "3.g.3.2";
    String GUIDE_3_k = "3.k";
    String GUIDE_3_k_1 = "3.k.1";
    String GUIDE_3_k_2 = "3.k.2";
    String GUIDE_3_ka = "3.ka";
    String GUIDE_3_kb = "3.kb";
    String GUIDE_3_h = "3.h";
    String GUIDE_3_i = "3.i";
    String GUIDE_3_i_1 = "3.i.1";
    String GUIDE_3_i_2 = "3.i.2";
    String GUIDE_3_i_3 = "3.i.3";
    String GUIDE_3_i_4 = "3.i.4";

    String GUIDE_3_m = "3.m";
    String GUIDE_3_n = "3.n";
    String GUIDE_3_n_1 = "3.n.1";

    String GUIDE_3_p = "3.p";
    String GUIDE_3_p_1 = "3.p.1";
    String GUIDE_3_p_2 = "3.p.2";
    String GUIDE_3_p_3_1 = "3.p.3.1";
    String GUIDE_3_p_3_2 = "3.p.3.2";
    String GUIDE_3_p_3_3 = "3.p.3.3";
    String GUIDE_3_p_4_1 = "3.p.4.1";
    String GUIDE_3_p_4_2 = "3.p.4.2";
    String GUIDE_3_p_4_3 = "3.p.4.3";
    String GUIDE_3_p_5 = "3.p.5";
    String GUIDE_3_q = "3.q";
    String GUIDE_3_q_1 = "3.q.1";

    String GUIDE_3_3 = "3.3";

    String GUIDE_3_4 = "3.4";

    /**
     * "3.5" is also the parent of many keys declared much further down, from "3.5.1" to "3.5.n"
     * and the "3.5.j" run, so its children are not found next to it.
     */
    String GUIDE_3_5 = "3.5";

    /**
     * This run continues past "3.s.9" with "3.s.a" to "3.s.d", and "3.s.3.1" sits directly after
     * its parent "3.s.3".
     */
    String GUIDE_3_s_1 = "3.s.1";
    String GUIDE_3_s_2 = "3.s.2";
    String GUIDE_3_s_3 = "3.s.3";
    String GUIDE_3_s_3_1 = "3.s.3.1";
    String GUIDE_3_s_4 = "3.s.4";
    String GUIDE_3_s_5 = "3.s.5";
    String GUIDE_3_s_6 = "3.s.6";
    String GUIDE_3_s_7 = "3.s.7";
    String GUIDE_3_s_8 = "3.s.8";
    String GUIDE_3_s_9 = "3.s.9";
    String GUIDE_3_s_a = "3.s.a";
    String GUIDE_3_s_b = "3.s.b";
    String GUIDE_3_s_c = "3.s.c";
    String GUIDE_3_s_d = "3.s.d";

    String GUIDE_3_r_1 = "3.r.1";

    String GUIDE_3_r_2 = "3.r.2";

    String GUIDE_3_r_3 = "3.r.3";

    String GUIDE_3_t = "3.t";

    String GUIDE_3_u = "3.u";
    String GUIDE_3_u_1 = "3.u.1";
    String GUIDE_3_u_2 = "3.u.2";
    /**
     * "3.u.2" has nine children, "3.u.2.1" to "3.u.2.9", each declared right after their parent.
     */
    String GUIDE_3_u_2_1 = "3.u.2.1";
    String GUIDE_3_u_2_2 = "3.u.2.2";
    String GUIDE_3_u_2_3 = "3.u.2.3";
    String GUIDE_3_u_2_4 = "3.u.2.4";
    String GUIDE_3_u_2_5 = "3.u.2.5";
    String GUIDE_3_u_2_6 = "3.u.2.6";
    String GUIDE_3_u_2_7 = "3.u.2.7";
    String GUIDE_3_u_2_8 = "3.u.2.8";
    String GUIDE_3_u_2_9 = "3.u.2.9";

    String GUIDE_3_u_3 = "3.u.3";
    String GUIDE_3_u_4 = "3.u.4";
    String GUIDE_3_u_4_1 = "3.u.4.1";
    String GUIDE_3_u_4_2 = "3.u.4.2";

    String GUIDE_3_u_5 = "3.u.5";
    String GUIDE_3_u_6 = "3.u.6";
    String GUIDE_3_u_6_1 = "3.u.6.1";
    String GUIDE_3_u_7 = "3.u.7";
    String GUIDE_3_u_8 = "3.u.8";
    String GUIDE_3_u_8_1 = "3.u.8.1";

    String GUIDE_3_u_9_1 = "3.u.9.1";
    String GUIDE_3_u_9_2 = "3.u.9.2";
    String GUIDE_3_u_a = "3.u.a";
    String GUIDE_3_u_b_1 = "3.u.b.1";
    String GUIDE_3_u_b_2 = "3.u.b.2";
    String GUIDE_3_u_b_3 = "3.u.b.3";
    String GUIDE_3_u_c = "3.u.c";
    String GUIDE_3_u_d_1 = "3.u.d.1";
    String GUIDE_3_u_d_2 = "3.u.d.2";
    String GUIDE_3_u_d_3 = "3.u.d.3";
    String GUIDE_3_u_d_4 = "3.u.d.4";

    String GUIDE_3_u_e_1 = "3.u.e.1";
    String GUIDE_3_u_e_2 = "3.u.e.2";
    String GUIDE_3_u_e_3 = "3.u.e.3";
    String GUIDE_3_u_e_4 = "3.u.e.4";
    String GUIDE_3_u_e_5 = "3.u.e.5";

    String GUIDE_3_v_1 = "3.v.1";
    String GUIDE_3_v_2 = "3.v.2";
    String GUIDE_3_v_3 = "3.v.3";
    String GUIDE_3_v_4 = "3.v.4";
    String GUIDE_3_v_5 = "3.v.5";
    String GUIDE_3_v_a = "3.v.a";

    String GUIDE_3_w_1 = "3.w.1";
    String GUIDE_3_w_2 = "3.w.2";
    String GUIDE_3_w_3 = "3.w.3";
    String GUIDE_3_w_4 = "3.w.4";

    String GUIDE_3_5_j_3 = "3.5.j.3";
    String GUIDE_3_5_j_2 = "3.5.j.2";

    /**
     * Unlike its neighbours holding "3.5.j.2" to "3.5.j.5", this constant's value is "3.5.j" with
     * no fourth segment, so the trailing _1 of the name does not appear in its key.
     */
    String GUIDE_3_5_j_1 = "3.5.j";

    String GUIDE_3_5_j_4 = "3.5.j.4";
    String GUIDE_3_5_j_5 = "3.5.j.5";

    String GUIDE_3_5_k = "3.5.k";
    String GUIDE_3_5_d = "3.5.d";
    String GUIDE_3_5_f = "3.5.f";
    String GUIDE_3_x_1 = "3.x.1";
    String GUIDE_3_x_2 = "3.x.2";
    String GUIDE_3_x_3 = "3.x.3";
    String GUIDE_3_x_4 = "3.x.4";
    String GUIDE_3_x_5 = "3.x.5";
    String GUIDE_3_x_6 = "3.x.6";
    String GUIDE_3_x_7 = "3.x.7";
    String GUIDE_3_y_1 = "3.y.1";
    String GUIDE_3_y_2_1 = "3.y.2.1";
    String GUIDE_3_y_2_2 = "3.y.2.2";
    String GUIDE_3_y_2_3 = "3.y.2.3";
    String GUIDE_3_y_2_4 = "3.y.2.4";
    String GUIDE_3_y_3 = "3.y.3";
    String GUIDE_3_y_4 = "3.y.4";
    String GUIDE_3_z_1_1 = "3.z.1.1";
    String GUIDE_3_z_1_2 = "3.z.1.2";
    String GUIDE_3_z_1_3 = "3.z.1.3";
    String GUIDE_3_z_1_4 = "3.z.1.4";
    String GUIDE_3_z_1_5 = "3.z.1.5";
    String GUIDE_3_z_1_6 = "3.z.1.6";
    String GUIDE_3_5_1 = "3.5.1";
    String GUIDE_3_5_2 = "3.5.2";
    String GUIDE_3_5_3 = "3.5.3";
    String GUIDE_3_5_3_2 = "3.5.3.2";
    String GUIDE_3_5_3_3 = "3.5.3.3";
    String GUIDE_3_5_3_4 = "3.5.3.4";
    String GUIDE_3_5_3_7 = "3.5.3.7";
    String GUIDE_3_5_4 = "3.5.4";
    String GUIDE_3_5_5 = "3.5.5";
    String GUIDE_3_5_6 = "3.5.6";
    String GUIDE_3_5_7 = "3.5.7";
    String GUIDE_3_5_8 = "3.5.8";
    String GUIDE_3_5_9 = "3.5.9";
    String GUIDE_3_5_a = "3.5.a";
    String GUIDE_3_5_b = "3.5.b";

    String GUIDE_3_5_e = "3.5.e";
    String GUIDE_3_5_g = "3.5.g";
    String GUIDE_3_5_h = "3.5.h";
    String GUIDE_3_5_i = "3.5.i";
    /**
     * Uppercase M in the identifier, lowercase "m" in the value; the same holds for GUIDE_3_5_N
     * and "3.5.n" on the next line.
     */
    String GUIDE_3_5_M = "3.5.m";
    String GUIDE_3_5_N = "3.5.n";

    String GUIDE_3_6 = "3.6";
    String GUIDE_3_6_1 = "3.6.1";
    String GUIDE_3_6_1_1 = "3.6.1.1";
    String GUIDE_3_6_2 = "3.6.2";
    String GUIDE_3_6_3_1 = "3.6.3.1";
    String GUIDE_3_6_3_2 = "3.6.3.2";
    String GUIDE_3_6_3_3 = "3.6.3.3";
    String GUIDE_3_7 = "3.7";
    String GUIDE_3_8 = "3.8";
    String GUIDE_3_8_1 = "3.8.1";

    String GUIDE_3_9 = "3.9";

    /**
     * These are children of "3.c", declared near the top as GUIDE_3_c; the block mixes digit and
     * letter segments and reaches five levels in keys such as "3.c.j.9.10".
     */
    String GUIDE_3_c_1 = "3.c.1";
    String GUIDE_3_c_2 = "3.c.2";
    String GUIDE_3_c_3 = "3.c.3";
    String GUIDE_3_c_4 = "3.c.4";
    String GUIDE_3_c_5 = "3.c.5";
    String GUIDE_3_c_6 = "3.c.6";
    String GUIDE_3_c_7 = "3.c.7";
    String GUIDE_3_c_8 = "3.c.8";
    String GUIDE_3_c_9 = "3.c.9";

    String GUIDE_3_c_n_1 = "3.c.n.1";
    String GUIDE_3_c_n_2 = "3.c.n.2";
    String GUIDE_3_c_n_3 = "3.c.n.3";
    String GUIDE_3_c_f = "3.c.f";

    String GUIDE_3_c_h = "3.c.h";
    String GUIDE_3_c_h_1 = "3.c.h.1";
    String GUIDE_3_c_h_2 = "3.c.h.2";

    String GUIDE_3_c_i = "3.c.i";
    String GUIDE_3_c_j_1 = "3.c.j.1";
    String GUIDE_3_c_j_2_1 = "3.c.j.2.1";
    String GUIDE_3_c_j_2_2 = "3.c.j.2.2";
    String GUIDE_3_c_j_3_1 = "3.c.j.3.1";
    String GUIDE_3_c_j_3_2 = "3.c.j.3.2";
    String GUIDE_3_c_j_4_1 = "3.c.j.4.1";
    String GUIDE_3_c_j_4_2 = "3.c.j.4.2";

    String GUIDE_3_c_j_5_1 = "3.c.j.5.1";
    String GUIDE_3_c_j_5_2 = "3.c.j.5.2";
    String GUIDE_3_c_j_6_1 = "3.c.j.6.1";
    String GUIDE_3_c_j_6_2 = "3.c.j.6.2";
    String GUIDE_3_c_j_7_1 = "3.c.j.7.1";
    String GUIDE_3_c_j_7_3 = "3.c.j.7.3";
    String GUIDE_3_c_j_7_4 = "3.c.j.7.4";
    String GUIDE_3_c_j_7_5 = "3.c.j.7.5";
    String GUIDE_3_c_j_7_6 = "3.c.j.7.6";
    String GUIDE_3_c_j_7_7 = "3.c.j.7.7";
    String GUIDE_3_c_j_7_8 = "3.c.j.7.8";
    String GUIDE_3_c_j_7_9 = "3.c.j.7.9";

    String GUIDE_3_c_j_8_1 = "3.c.j.8.1";
    String GUIDE_3_c_j_8_2 = "3.c.j.8.2";
    String GUIDE_3_c_j_8_3 = "3.c.j.8.3";
    String GUIDE_3_c_j_8_4 = "3.c.j.8.4";
    String GUIDE_3_c_j_8_5 = "3.c.j.8.5";
    String GUIDE_3_c_j_8_6 = "3.c.j.8.6";
    String GUIDE_3_c_j_8_7 = "3.c.j.8.7";
    String GUIDE_3_c_j_8_8 = "3.c.j.8.8";
    String GUIDE_3_c_j_8_9 = "3.c.j.8.9";

    String GUIDE_3_c_j_9_1 = "3.c.j.9.1";
    String GUIDE_3_c_j_9_2 = "3.c.j.9.2";
    String GUIDE_3_c_j_9_3 = "3.c.j.9.3";
    String GUIDE_3_c_j_9_4 = "3.c.j.9.4";
    String GUIDE_3_c_j_9_5 = "3.c.j.9.5";
    String GUIDE_3_c_j_9_6 = "3.c.j.9.6";
    String GUIDE_3_c_j_9_7 = "3.c.j.9.7";
    String GUIDE_3_c_j_9_8 = "3.c.j.9.8";

    String GUIDE_3_c_j_9_9 = "3.c.j.9.9";

    /**
     * The tenth child is written "10", so in string order "3.c.j.9.10" comes before "3.c.j.9.2"
     * ('1' before '2'); numeric ordering needs the last segment parsed as an integer.
     */
    String GUIDE_3_c_j_9_10 = "3.c.j.9.10";

    String GUIDE_3_c_k = "3.c.k";
    /**
     * Uppercase K in the name, lowercase "3.c.k.1" in the value.
     */
    String GUIDE_3_c_K_1 = "3.c.k.1";
    String GUIDE_3_c_k_2 = "3.c.k.2";
    String GUIDE_3_c_k_3 = "3.c.k.3";

    String GUIDE_3_c_l_1_1 = "3.c.l.1.1";
    String GUIDE_3_c_l_1_2 = "3.c.l.1.2";
    String GUIDE_3_c_l_1_3 = "3.c.l.1.3";
    String GUIDE_3_c_l_1_4 = "3.c.l.1.4";
    String GUIDE_3_c_l_1_5 = "3.c.l.1.5";
    String GUIDE_3_c_l_1_6 = "3.c.l.1.6";
    String GUIDE_3_c_l_1_7 = "3.c.l.1.7";
    String GUIDE_3_c_l_1_8 = "3.c.l.1.8";
    String GUIDE_3_c_l_1_9 = "3.c.l.1.9";

    String GUIDE_3_c_l_2_1 = "3.c.l.2.1";
    String GUIDE_3_c_l_2_2 = "3.c.l.2.2";
    /**
     * A last segment can be "0": "3.c.l.2.0" is declared after its ".1" and ".2" siblings, so
     * declaration order does not follow key order.
     */
    String GUIDE_3_c_l_2_0 = "3.c.l.2.0";

    String GUIDE_3_c_m_1 = "3.c.m.1";
    String GUIDE_3_c_m_2 = "3.c.m.2";

    /**
     * Keys here are grouped by topic rather than sorted, and Java accepts two constants with equal
     * values without complaint, so search this file by value before adding a key.
     */
    String GUIDE_3_c_z = "3.c.z";

    String GUIDE_3_c_z_1 = "3.c.z.1";
    String GUIDE_3_c_z_2 = "3.c.z.2";
    String GUIDE_3_c_z_3 = "3.c.z.3";
    String GUIDE_3_c_z_4 = "3.c.z.4";
    String GUIDE_3_c_a = "3.c.a";
    String GUIDE_3_c_b = "3.c.b";
    String GUIDE_3_c_c = "3.c.c";
    String GUIDE_3_c_d = "3.c.d";
    String GUIDE_3_c_e = "3.c.e";
    String GUIDE_3_c_g = "3.c.g";

    /*------------------------------导航条目3结束------------------------------*/

    String NAVI_POWER_STATE = "8.8";

    /*------------------------------导航条目4开始-------------------------------*/

    String LIGHTGUIDE_4_1 = "4.1";
    String LIGHTGUIDE_4_2 = "4.2";
    String LIGHTGUIDE_4_3 = "4.3";
    String LIGHTGUIDE_4_4 = "4.4";
    String LIGHTGUIDE_4_5 = "4.5";
    String LIGHTGUIDE_4_6 = "4.6";

    String LIGHTGUIDE_4_6_1 = "4.6.1";
    String LIGHTGUIDE_4_6_2 = "4.6.2";
    String LIGHTGUIDE_4_7 = "4.7";
    String LIGHTGUIDE_4_7_1 = "4.7.1";
    String LIGHTGUIDE_4_7_2 = "4.7.2";
    String LIGHTGUIDE_4_7_3 = "4.7.3";
    String LIGHTGUIDE_4_7_4 = "4.7.4";
    String LIGHTGUIDE_4_7_5 = "4.7.5";
    String LIGHTGUIDE_4_7_5_1 = "4.7.5.1";
    String LIGHTGUIDE_4_7_5_2 = "4.7.5.2";
    String LIGHTGUIDE_4_7_5_3 = "4.7.5.3";
    String LIGHTGUIDE_4_7_5_4 = "4.7.5.4";
    String LIGHTGUIDE_4_7_5_5 = "4.7.5.5";
    String LIGHTGUIDE_4_7_5_6 = "4.7.5.6";
    String LIGHTGUIDE_4_7_6 = "4.7.6";
    String LIGHTGUIDE_4_8 = "4.8";
    String LIGHTGUIDE_4_9 = "4.9";
    String LIGHTGUIDE_4_a = "4.a";
    String LIGHTGUIDE_4_n = "4.n";

    String LIGHTGUIDE_4_r = "4.r";
    String LIGHTGUIDE_4_r_1 = "4.r.1";

    String LIGHTGUIDE_4_b = "4.b";
    String LIGHTGUIDE_4_c_1 = "4.c.1";
    String LIGHTGUIDE_4_c_2 = "4.c.2";
    String LIGHTGUIDE_4_c_3 = "4.c.3";
    String LIGHTGUIDE_4_c_4 = "4.c.4";
    String LIGHTGUIDE_4_d_1 = "4.d.1";
    String LIGHTGUIDE_4_d_2 = "4.d.2";
    String LIGHTGUIDE_4_d_3 = "4.d.3";
    String LIGHTGUIDE_4_d_4 = "4.d.4";
    String LIGHTGUIDE_4_s = "4.s";
    String LIGHTGUIDE_4_j = "4.j";
    String LIGHTGUIDE_4_h = "4.h";
    String LIGHTGUIDE_4_h_1 = "4.h.1";
    String LIGHTGUIDE_4_k = "4.k";
    String LIGHTGUIDE_4_m = "4.m";
    String LIGHTGUIDE_4_g = "4.g";
    String LIGHTGUIDE_4_i = "4.i";
    String LIGHTGUIDE_4_e = "4.e";

    /**
     * These four use the GUIDE prefix but their values start with "4", the same first segment as
     * the LIGHTGUIDE constants above; the value's first segment, not the identifier prefix, places
     * a key in its group.
     */
    String GUIDE_4_p_1 = "4.p.1";
    String GUIDE_4_p_2 = "4.p.2";
    String GUIDE_4_p_3 = "4.p.3";
    String GUIDE_4_p_4 = "4.p.4";

    /*------------------------------导航条目4结束------------------------------*/

    /*------------------------------导航条目5开始------------------------------*/

    String VOICE_5_1 = "5.1";
    String VOICE_5_1_1 = "5.1.1";
    String VOICE_5_3_1 = "5.3.1";
    String VOICE_5_3_2 = "5.3.2";
    String VOICE_5_2 = "5.2";
    String VOICE_5_4_1 = "5.4.1";

    /**
     * Declared inside the block for entry 5, these hold "8.2.1" and "8.2.2", which by value belong
     * with the other "8.2" keys further down such as "8.2.8" and "8.2.a".
     */
    String RECORD_START_8_2_1 = "8.2.1";
    String RECORD_END_8_2_2 = "8.2.2";
    /*-----------------------------导航条目5结束-------------------------------*/

    /*-----------------------------用户TTS播报状态d-------------------------------*/
    String TTS_STATUS_d_1_1 = "d.1.1";
    /*------------------------------------------------------------*/

    /*-----------------------------设置条目b开始-------------------------------*/

    String SETTING_b_1 = "b.1";
    String SETTING_b_2 = "b.2";
    String SETTING_b_3 = "b.3";

    String SETTING_b_4_1 = "b.4.1";
    String SETTING_b_4 = "b.4";
    String SETTING_b_5 = "b.5";
    String SETTING_b_6 = "b.6";
    String SETTING_b_7 = "b.7";
    String SETTING_b_8 = "b.8";
    String SETTING_b_9 = "b.9";
    String SETTING_b_b = "b.b";
    String SETTING_b_c = "b.c";
    /**
     * SETT_NG_b_a_1 to SETT_NG_b_a_3 hold "b.a.1" to "b.a.3", so by value they sit in the "b"
     * group alongside the SETTING constants.
     */
    String SETT_NG_b_a_1 = "b.a.1";
    String SETT_NG_b_a_2 = "b.a.2";
    String SETT_NG_b_a_3 = "b.a.3";
    String SETTING_b_c_1 = "b.c.1";
    String SETTING_b_c_2 = "b.c.2";
    String SETTING_b_c_3 = "b.c.3";
    String SETTING_b_c_4 = "b.c.4";
    String SETTING_b_d = "b.d";
    String SETTING_b_f = "b.f";
    /**
     * Holds "b.e", which puts it in the "b" group by value despite its different prefix.
     */
    String GIIDE_VOICE_b_e = "b.e";

    //UGC
    String UGC_e_1_1 = "e.1.1";
    String UGC_e_1_2 = "e.1.2";
    String UGC_e_1_3 = "e.1.3";
    String UGC_e_1_4 = "e.1.4";
    /**
     * Shares the first segment "e" with the UGC keys above and with TL_e_1_5 further down; the
     * value uses lowercase "e" though this name writes it as E.
     */
    String ERR_E_2_1 = "e.2.1";
    /*-----------------------------设置条目b结束-------------------------------*/

    /*-----------------------------t子条目开始-------------------------------*/

    String FUTURE_t_1_1 = "t.1.1";
    /**
     * The "t.1" run goes from "t.1.1" through "t.1.9" and on to "t.1.a", "t.1.b" and "t.1.c", the
     * same digit-then-letter order used elsewhere.
     */
    String FUTURE_t_1_2 = "t.1.2";
    String FUTURE_t_1_3 = "t.1.3";
    String FUTURE_t_1_4 = "t.1.4";
    String FUTURE_t_1_5 = "t.1.5";
    String FUTURE_t_1_6 = "t.1.6";
    String FUTURE_t_1_7 = "t.1.7";

    String FUTURE_t_1_8 = "t.1.8";
    String FUTURE_t_1_9 = "t.1.9";

    String FUTURE_t_1_a = "t.1.a";
    String FUTURE_t_1_b = "t.1.b";
    String FUTURE_t_1_c = "t.1.c";

    /*-----------------------------子条目结束-------------------------------*/
    String ASYN_WALK_8_2_8 = "8.2.8";
    String ASYN_WALK_8_2_9 = "8.2.9";

    /**
     * Uppercase A to D in these names, lowercase "8.2.a" to "8.2.d" in the values; they extend the
     * "8.2" run that also holds 8.2.1, 8.2.2, 8.2.8 and 8.2.9.
     */
    String MILEAGE_8_2_A = "8.2.a";
    String MILEAGE_8_2_B = "8.2.b";
    String MILEAGE_8_2_C = "8.2.c";
    String MILEAGE_8_2_D = "8.2.d";
    String OTHER_EVENT_8_1_1 = "8.1.1";
    String LOST_GPS_8_3_2 = "8.3.2";
    String GUIDE_GPS_8_3_3 = "8.3.3";
    String GUIDE_GPS_8_3_4 = "8.3.4";
    String GUIDE_GPS_8_3_5 = "8.3.5";
    String GUIDE_GPS_8_3_6 = "8.3.6";
    String GUIDE_GPS_8_3_7 = "8.3.7";
    String GUIDE_GPS_8_3_8 = "8.3.8";
    String PLATE_SYNC_8_4_1 = "8.4.1";
    String PLATE_SYNC_8_4_2 = "8.4.2";
    String PLATE_SYNC_8_4_3 = "8.4.3";
    /**
     * Keys differ in depth inside one group: "8.5" and "8.7" have two segments while their
     * neighbours such as "8.4.1" have three, so code must not assume a fixed segment count.
     */
    String NAVIOPENAPI_8_5 = "8.5";
    String NAVI_MMPlus_8_7 = "8.7";

    //路线规划
    String ROUTEPLAN_9_1 = "9.1";
    String ROUTEPLAN_9_2 = "9.2";
    String ROUTEPLAN_9_3 = "9.3";

    //云端配置
    String CLOUD_CONFIG_7_4_1 = "7.4.1";

    /**
     * The "7" group is split: CLOUD_CONFIG_7_4_1 just above holds "7.4.1", and these four hold
     * "7.1" to "7.3" plus one child, "7.2.1".
     */
    String EXCEPTION_7_1 = "7.1";
    String EXCEPTION_7_2 = "7.2";
    String EXCEPTION_7_2_1 = "7.2.1";
    String EXCEPTION_7_3 = "7.3";

    /**
     * Every key in this run has four segments, "w.1.x.y" with x from 1 to 6; the number of y
     * entries differs per x, from two under "w.1.1" to nine under "w.1.5".
     */
    String OUT_w_1_1_1 = "w.1.1.1";
    String OUT_w_1_1_2 = "w.1.1.2";
    String OUT_w_1_2_1 = "w.1.2.1";
    String OUT_w_1_2_2 = "w.1.2.2";
    String OUT_w_1_2_3 = "w.1.2.3";
    String OUT_w_1_3_1 = "w.1.3.1";
    String OUT_w_1_3_2 = "w.1.3.2";
    String OUT_w_1_3_3 = "w.1.3.3";
    String OUT_w_1_3_4 = "w.1.3.4";
    String OUT_w_1_4_1 = "w.1.4.1";
    String OUT_w_1_4_2 = "w.1.4.2";
    String OUT_w_1_4_3 = "w.1.4.3";
    String OUT_w_1_4_4 = "w.1.4.4";
    String OUT_w_1_4_5 = "w.1.4.5";
    String OUT_w_1_4_6 = "w.1.4.6";
    String OUT_w_1_4_7 = "w.1.4.7";
    String OUT_w_1_4_8 = "w.1.4.8";
    String OUT_w_1_5_1 = "w.1.5.1";
    String OUT_w_1_5_2 = "w.1.5.2";
    String OUT_w_1_5_3 = "w.1.5.3";
    String OUT_w_1_5_4 = "w.1.5.4";
    String OUT_w_1_5_5 = "w.1.5.5";
    String OUT_w_1_5_6 = "w.1.5.6";
    String OUT_w_1_5_7 = "w.1.5.7";
    String OUT_w_1_5_8 = "w.1.5.8";
    String OUT_w_1_5_9 = "w.1.5.9";
    String OUT_w_1_6_1 = "w.1.6.1";
    String OUT_w_1_6_2 = "w.1.6.2";
    String OUT_w_1_6_3 = "w.1.6.3";
    String OUT_w_1_6_4 = "w.1.6.4";
    String OUT_w_1_6_5 = "w.1.6.5";
    String OUT_w_1_6_6 = "w.1.6.6";
    String OUT_w_1_6_7 = "w.1.6.7";
    String OUT_w_1_6_8 = "w.1.6.8";

    /*-----------------------------2.子条目开始-------------------------------*/
    String ROUTE_2_1 = "2.1";
    /**
     * The "2" group starts here but is not contiguous: the LIGHT_2_m constants declared after the
     * nested types also begin with "2.".
     */
    String ROUTE_2_2 = "2.2";
    String ROUTE_2_3 = "2.3";
    String ROUTE_2_3_1 = "2.3.1";
    String ROUTE_2_3_2 = "2.3.2";
    String ROUTE_2_3_3 = "2.3.3";
    String ROUTE_2_3_4 = "2.3.4";
    String ROUTE_2_3_5 = "2.3.5";
    String ROUTE_2_3_6 = "2.3.6";
    String ROUTE_2_3_7 = "2.3.7";
    String ROUTE_2_3_8 = "2.3.8";
    String ROUTE_2_3_8_1 = "2.3.8.1";
    String ROUTE_2_3_9 = "2.3.9";
    /**
     * Uppercase Z in the name, "2.3.z" in the value; the same case difference applies to
     * ROUTE_2_J_1 to ROUTE_2_J_6, which hold "2.j.1" to "2.j.6".
     */
    String ROUTE_2_3_Z = "2.3.z";
    String ROUTE_2_4 = "2.4";
    String ROUTE_2_5 = "2.5";
    String ROUTE_2_5_1 = "2.5.1";
    String ROUTE_2_5_2 = "2.5.2";
    String ROUTE_2_6 = "2.6";
    String ROUTE_2_7 = "2.7";
    String ROUTE_2_8 = "2.8";

    String ROUTE_2_9 = "2.9";
    String ROUTE_2_J_1 = "2.j.1";
    String ROUTE_2_J_2 = "2.j.2";
    String ROUTE_2_J_3 = "2.j.3";
    String ROUTE_2_J_4 = "2.j.4";
    String ROUTE_2_J_5 = "2.j.5";
    String ROUTE_2_J_6 = "2.j.6";
    String ROUTE_2_a = "2.a";
    String ROUTE_2_a_1 = "2.a.1";
    String ROUTE_2_a_2 = "2.a.2";
    String ROUTE_2_a_3 = "2.a.3";
    String ROUTE_2_a_4 = "2.a.4";
    String ROUTE_2_a_5_1 = "2.a.5.1";
    String ROUTE_2_a_5_2 = "2.a.5.2";
    String ROUTE_2_a_6 = "2.a.6";
    String ROUTE_2_a_7 = "2.a.7";
    String ROUTE_2_a_9 = "2.a.9";
    String ROUTE_2_a_a = "2.a.a";
    String ROUTE_2_b = "2.b";
    String ROUTE_2_c = "2.c";
    String ROUTE_2_d = "2.d";
    String ROUTE_2_e = "2.e";
    String ROUTE_2_e_1 = "2.e.1";
    String ROUTE_2_e_2 = "2.e.2";
    String ROUTE_2_e_3 = "2.e.3";
    String ROUTE_2_e_4 = "2.e.4";
    String ROUTE_2_e_5 = "2.e.5";
    String ROUTE_2_e_6 = "2.e.6";
    String ROUTE_2_e_7 = "2.e.7";
    String ROUTE_2_e_8 = "2.e.8";
    String ROUTE_2_e_9 = "2.e.9";
    String ROUTE_2_f_1 = "2.f.1";
    String ROUTE_2_f_2 = "2.f.2";
    String ROUTE_2_f_3 = "2.f.3";
    String ROUTE_2_f_4 = "2.f.4";
    String ROUTE_2_f_5 = "2.f.5";
    String ROUTE_2_f_6 = "2.f.6";
    String ROUTE_2_f_7_1 = "2.f.7.1";
    String ROUTE_2_f_7_2 = "2.f.7.2";
    String ROUTE_2_f_7_3 = "2.f.7.3";
    String ROUTE_2_f_7_4 = "2.f.7.4";
    String ROUTE_2_f_7_5 = "2.f.7.5";
    String ROUTE_2_g_1 = "2.g.1";
    String ROUTE_2_g_2 = "2.g.2";
    String ROUTE_2_g_3 = "2.g.3";

    String ROUTE_2_h_1 = "2.h.1";
    String ROUTE_2_h_2 = "2.h.2";
    String ROUTE_2_h_3 = "2.h.3";
    String ROUTE_2_h_4 = "2.h.4";
    String ROUTE_2_h_6 = "2.h.6";
    String ROUTE_2_h_9 = "2.h.9";
    String ROUTE_2_h_9_1 = "2.h.9.1";

    String ROUTE_2_i_1 = "2.i.1";
    String ROUTE_2_i_1_1 = "2.i.1.1";
    String ROUTE_2_i_1_2 = "2.i.1.2";
    String ROUTE_2_i_1_3 = "2.i.1.3";
    String ROUTE_2_i_1_4 = "2.i.1.4";
    String ROUTE_2_i_2 = "2.i.2";
    String ROUTE_2_i_3 = "2.i.3";
    String ROUTE_2_i_4 = "2.i.4";
    String ROUTE_2_i_5 = "2.i.5";
    String ROUTE_2_i_6 = "2.i.6";
    String ROUTE_2_i_7 = "2.i.7";
    String ROUTE_2_i_8 = "2.i.8";

    String ROUTE_2_k_1 = "2.k.1";
    String ROUTE_2_k_1_1 = "2.k.1.1";
    String ROUTE_2_k_1_2 = "2.k.1.2";
    String ROUTE_2_k_1_3 = "2.k.1.3";
    String ROUTE_2_k_1_4 = "2.k.1.4";
    String ROUTE_2_k_2 = "2.k.2";
    String ROUTE_2_k_3 = "2.k.3";
    String ROUTE_2_k_3_1 = "2.k.3.1";

    String ROUTE_2_n_1 = "2.n.1";
    String ROUTE_2_n_2 = "2.n.2";
    String ROUTE_2_n_3 = "2.n.3";
    String ROUTE_2_n_4 = "2.n.4";
    String ROUTE_2_n_5 = "2.n.5";
    String ROUTE_2_n_6 = "2.n.6";
    String ROUTE_2_p_1 = "2.p.1";
    String ROUTE_2_p_2 = "2.p.2";
    String ROUTE_2_y_1 = "2.y.1";
    String ROUTE_2_y_2 = "2.y.2";
    /**
     * Two groups with their own first segments, "y" here and "a" on the following lines, are
     * declared inside the "2" block; their values, not their position, set their group.
     */
    String LOCATION_SHARE_Y_0 = "y.0";
    String LOCATION_SHARE_Y_1 = "y.1";
    String DATADOWNLOAD_a_1 = "a.1";
    String DATADOWNLOAD_a_2 = "a.2";
    String DATADOWNLOAD_a_3 = "a.3";
    String DATADOWNLOAD_a_4 = "a.4";
    /**
     * "2.10.1" and "2.10.2" have a two-character second segment, so startsWith("2.1") matches them
     * along with "2.1" itself; keep the trailing dot in prefix tests.
     */
    String ROUTE_2_10_1 = "2.10.1";
    String ROUTE_2_10_2 = "2.10.2";
    /*-----------------------------子条目结束-------------------------------*/

    String TL_e_1_5           = "e.1.5";

    /**
     * Nested interfaces are implicitly static, so these are read as
     * UserOPParams.BrightnessParamsA.BACKGROUND without any instance. Values are the decimal
     * strings "1" to "14", each used once and without dots, so none equals a dotted key of the
     * outer interface; they are declared out of numeric order, starting at "3".
     */
    interface BrightnessParamsA {
        String BACKGROUND = "3"; //后台化RG页面
        String FOREGROUND = "4"; //前台化RG页面

        String TOUCH_DOWN = "1"; //触摸屏幕
        String TOUCH_RECOVERY = "2"; //从屏幕点击中恢复
        String ASR_START = "5"; //语音交互开始
        String ASR_STOP = "6"; //语音交互完成

        String HUD_START = "7";        //传屏开始
        String HUD_STOP = "8";        //传屏停止

        String LIGHT_GUIDE_START = "9"; //轻导航开始
        String LIGHT_GUIDE_STOP = "10"; //轻导航停止

        String DEST_PARK = "11"; //到终点停车
        String BATTERY_CHANGE = "12";//车电量下降

        String PAGE_STOP = "13";     //导航界面销毁，导航停止
        String PAGE_RESUME = "14";   //导航停止后，重新前台化RG页面
    }

    /**
     * 导航相关统计 主动语音识别参数
     */
    class AsrOPParams {
        /**
         * AsrOPParams is a class, implicitly public and static inside an interface, and has a
         * default constructor, yet holds only static constants, so it is used through its name.
         * Most values are two lowercase letters; CANCEL_CMD is the single letter "c" and YES_CMD
         * and NO_CMD are digits.
         */
        public static final String WC_CMD = "wc"; // 厕所
        public static final String GAS_STATION_CMD = "gs"; // 加油
        public static final String SERVICE_AREA_CMD = "sa"; // 服务区
        public static final String FOOD_CMD = "fd"; // 美食
        public static final String BANK_CMD = "bk"; // 银行
        public static final String HOTEL_CMD = "ht"; // 宾馆
        public static final String SECNIC_SPOT_CMD = "ss"; // 景点
        public static final String PARING_LOT_CMD = "pl"; // 停车场
        public static final String CANCEL_CMD = "c"; // 取消
        public static final String ROUTE_RECOMMEND_CMD = "aj"; // 路线推荐
        public static final String AVOID_JAM_CMD = "aj"; // 躲避拥堵
        public static final String MAIN_AUXILIARY_CMD = "ma"; // 主辅路
        public static final String PARKING_PUSH_CMD = "pp"; // 停车场推荐
        /**
         * "1" here is the same string as BrightnessParamsA.TOUCH_DOWN, so a bare value cannot show
         * which of the two sets it came from; code reading one back must already know which set
         * applies.
         */
        public static final String YES_CMD = "1"; // 是
        public static final String NO_CMD = "0"; // 否
    }

    /**
     * These "2.m" keys belong to the "2" group by value even though they follow the nested types.
     * "2.m.j.7.1" to "2.m.j.7.5" repeat the last segments of the "3.c.j.7" run under a different
     * parent, so the full strings still differ.
     */
    String LIGHT_2_m_k = "2.m.k";
    String LIGHT_2_m_k_1 = "2.m.k.1";
    String LIGHT_2_m_1_1 = "2.m.1.1";
    String LIGHT_2_m_1_2 = "2.m.1.2";
    String LIGHT_2_m_1_3 = "2.m.1.3";
    String LIGHT_2_m_1_4 = "2.m.1.4";
    String LIGHT_2_m_1_5 = "2.m.1.5";
    String LIGHT_2_m_1_6 = "2.m.1.6";
    String LIGHT_2_m_1_7 = "2.m.1.7";
    String LIGHT_2_m_j_7_1 = "2.m.j.7.1";
    String LIGHT_2_m_j_7_3 = "2.m.j.7.3";
    String LIGHT_2_m_j_7_4 = "2.m.j.7.4";
    String LIGHT_2_m_j_7_5 = "2.m.j.7.5";
    /**
     * "8.6" and "8.6.1" join an "8" group spread across the file: 8.1.1, the 8.2, 8.3 and 8.4
     * runs, 8.5, 8.7 and NAVI_POWER_STATE's "8.8".
     */
    String LOCAL_LIMIT_8_6 = "8.6";
    String LOCAL_LIMIT_8_6_1 = "8.6.1";
    /**
     * This run ends at "6.a" and "6.b", with letters following 9 as in the other groups, so "6.b"
     * sorts after "6.9" as a string.
     */
    String NAVI_RESULT_6_1 = "6.1";
    String NAVI_RESULT_6_2 = "6.2";
    String NAVI_RESULT_6_3 = "6.3";
    String NAVI_RESULT_6_4 = "6.4";
    String NAVI_RESULT_6_6 = "6.6";
    String NAVI_RESULT_6_7 = "6.7";
    String NAVI_RESULT_6_8 = "6.8";
    String NAVI_RESULT_6_9 = "6.9";
    String NAVI_RESULT_6_a = "6.a";
    String NAVI_RESULT_6_b = "6.b";
    /**
     * Uppercase Z in the first two names, lowercase "z" in all four values, which is also the case
     * DIY_VOICE_z_2_1 and DIY_VOICE_z_2_2 use; the first child segment starts at "0".
     */
    String DIY_VOICE_Z_0 = "z.0";
    String DIY_VOICE_Z_1 = "z.1";
    String DIY_VOICE_z_2_1 = "z.2.1";
    String DIY_VOICE_z_2_2 = "z.2.2";
}
