/*
 * Plain data holder for one membership record: the package it belongs to, its MemberType state, an
 * id, two remaining-time and validity pairs (plain and ty-prefixed), a pad code and a DeviceInfo
 * session. toString renders every field, quoting each value, for logging.
 */
package gamebox;

public final class MemberInfo {
	public String pkg;
	public MemberType type;

	public int id;
	public long timeRemain;
	public long termValidity;
	public long tyTimeRemain;
	public long tyTermValidity;
	public String padCode;
	public DeviceInfo padSession;

	@Override
	public String toString() {
		return "MemberInfo{"
			+ "id='" + id + "'"
			+ ", type='" + type + "'"
			+ ", pkg='" + pkg + "'"
			+ ", timeRemain='" + timeRemain + "'"
			+ ", termValidity='" + termValidity + "'"
			+ ", tyTimeRemain='" + tyTimeRemain + "'"
			+ ", tyTermValidity='" + tyTermValidity + "'"
			+ ", padCode='" +  padCode + "'"
			+ ", padSession='" + padSession + "'"
			+ "}";
	}

	/**
	 * 会员信息类型
	 */
	public enum MemberType {
		EXPERIENCE, //体验会员
		FORMAL, //正式会员
		EXPERIENCE_EXPIRED, //体验会员已过期
		FORMAL_EXPIRED, //正式会员已过期
		EXPERIENCE_TIME_OUT, //体验会员时长用完
		FORMAL_TIME_OUT //正式会员时长用完
	}
}
