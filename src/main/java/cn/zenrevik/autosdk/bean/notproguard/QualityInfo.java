/*
 * Describes one audio variant by quality level, bitrate, file format and size, with value equality
 * over all four fields. copy and clone make a field-by-field duplicate, and isEQ and isFLAC
 * forward to the quality value.
 */
package cn.zenrevik.autosdk.bean.notproguard;

import cn.zenrevik.autosdk.FileFormat;

public class QualityInfo implements Cloneable {
	public MusicQuality quality;
	public int bitrate;
	public FileFormat format;
	public int size;

	public QualityInfo(MusicQuality quality, int bitrate, FileFormat format, int size) {
		this.quality = quality;
		this.bitrate = bitrate;
		this.format = format;
		this.size = size;
	}

	/**
	 * 拷贝QualityInfo对象
	 */
	public QualityInfo copy() {
		QualityInfo info = null;
		try {
			// Object.clone copies the four fields shallowly; because the class implements
			// Cloneable, the catch branch that would return null is not reached through this call.
			info = (QualityInfo) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return info;
	}

	@Override
	public Object clone() {
		return copy();
	}

	@Override
	public boolean equals(Object o) {
		if (o != null && o instanceof QualityInfo) {
			QualityInfo i = (QualityInfo) o;
			return (i.quality == quality && i.bitrate == bitrate &&
					i.format == format && i.size == size);
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Summing ordinals and ints keeps equal objects hashing alike; quality and format must be
		// non-null here.
		return quality.ordinal() + bitrate + format.ordinal() + size;
	}

	public boolean isEQ() { return quality.isEQ(); }
	public boolean isFLAC() { return quality.isFLAC(); }
}
