/*
 * Defines a protocol buffer message tree on the micro protobuf runtime. The root holds an optional
 * Option with one int32 field and an optional Content, and Content holds two repeated submessage
 * lists, with the region list nesting two more levels. Every class follows one pattern: each
 * scalar field pairs a value with a has-flag, and repeated fields start as the shared immutable
 * empty list. In each class, mergeFrom dispatches on raw wire tags, getSerializedSize sums field
 * sizes into cachedSize, and writeTo emits the set fields in ascending field number. Decoding goes
 * top-down: each level builds a child, has the stream read it as a length-delimited message, then
 * attaches it.
 */
package com.baidu.entity.pb;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Root message whose two fields are independent, each tracked by its own has-flag rather than by
 * whether the reference is null.
 */
public final class Ice extends MessageMicro {
  public static final int CONTENT_FIELD_NUMBER = 2;
  public static final int OPTION_FIELD_NUMBER = 1;
  /**
   * Has-flags become true only through a non-null set call and are what getSerializedSize and
   * writeTo consult.
   */
  private boolean contentSet;
  private boolean optionSet;
  /**
   * Both references stay null until set, so getContent and getOption can return null; check the
   * has-methods first.
   */
  private Ice.Content content = null;
  private Ice.Option option = null;

  /**
   * -1 means no size computed yet. getSerializedSize overwrites it on every call and clear
   * restores -1, but setters leave it alone, so it holds the size from the last computation.
   */
  private int cachedSize = -1;

  /**
   * Parses into a fresh instance until the stream ends, so the result holds only what the input
   * supplies.
   */
  public static Ice parseFrom(CodedInputStreamMicro input)
    throws IOException
  {
    return new Ice().mergeFrom(input);
  }

  /**
   * Goes through the base class's byte-array mergeFrom, which returns MessageMicro and so needs
   * the cast; by its signature, decoding failures surface as InvalidProtocolBufferMicroException.
   */
  public static Ice parseFrom(byte[] data)
    throws InvalidProtocolBufferMicroException
  {
    return (Ice)new Ice().mergeFrom(data);
  }

  /**
   * Resets both fields to unset and drops the cached size so the next getCachedSize recomputes it.
   */
  public final Ice clear()
  {
    clearOption();
    clearContent();
    this.cachedSize = -1;
    return this;
  }

  /**
   * Drops the reference as well as the flag, so the message looks exactly like a new instance for
   * this field.
   */
  public Ice clearContent()
  {
    this.contentSet = false;
    this.content = null;
    return this;
  }

  public Ice clearOption()
  {
    this.optionSet = false;
    this.option = null;
    return this;
  }

  /**
   * Computes only when nothing is stored yet. After a mutation, a stored non-negative value
   * remains until getSerializedSize runs again.
   */
  public int getCachedSize()
  {
    if (this.cachedSize < 0)
      getSerializedSize();
    return this.cachedSize;
  }

  public Content getContent()
  {
    return this.content;
  }

  public Option getOption()
  {
    return this.option;
  }

  /**
   * Each set field adds its tag byte, a length prefix and the child's own encoded size. Example:
   * an Option with error 5 encodes to 2 bytes, so field 1 adds 1 + 1 + 2 = 4. An Ice with nothing
   * set has size 0.
   */
  public int getSerializedSize()
  {
    int i = 0;
    if (hasOption())
      i = 0 + CodedOutputStreamMicro.computeMessageSize(1, getOption());
    if (hasContent())
      i += CodedOutputStreamMicro.computeMessageSize(2, getContent());
    this.cachedSize = i;
    return i;
  }

  public boolean hasContent()
  {
    return this.contentSet;
  }

  public boolean hasOption()
  {
    return this.optionSet;
  }

  /**
   * No field is required, so any state, including an empty one, counts as complete.
   */
  public final boolean isInitialized()
  {
    return true;
  }

  /**
   * A tag is (field number << 3) | wire type. Here 10 is field 1 and 18 is field 2, both wire type
   * 2 (length-delimited). readTag yields 0 at end of input, which ends the loop.
   */
  public Ice mergeFrom(CodedInputStreamMicro input)
    throws IOException
  {
    while (true)
    {
      int i = input.readTag();
      if (i == 0)
        return this;
      switch (i)
      {
      case 10:
        // Each occurrence builds a new Option, and setOption replaces any earlier one. When field
        // 1 appears twice in the input, the last copy wins and nothing is combined.
        Option option = new Option();
        input.readMessage(option);
        setOption(option);
        break;
      case 18:
        Content content = new Content();
        input.readMessage(content);
        setContent(content);
        break;
      // Any other tag goes to the base class's parseUnknownField. A false result stops parsing and
      // returns the message as read so far.
      default:
        if (!parseUnknownField(input, i))
          return this;
      }
    }
  }

  /**
   * Passing null is the same as clearContent, so the flag and the reference never disagree.
   */
  public Ice setContent(Content content)
  {
    if (content == null)
      return clearContent();
    this.contentSet = true;
    this.content = content;
    return this;
  }

  /**
   * Same null handling as setContent.
   */
  public Ice setOption(Option option)
  {
    if (option == null)
      return clearOption();
    this.optionSet = true;
    this.option = option;
    return this;
  }

  /**
   * Writes only the set fields, in the order getSerializedSize counted them, so the written length
   * matches the computed size.
   */
  public void writeTo(CodedOutputStreamMicro output)
    throws IOException
  {
    if (hasOption())
      output.writeMessage(1, getOption());
    if (hasContent())
      output.writeMessage(2, getContent());
  }

  /**
   * Holds two repeated lists. Each list field always refers to either the shared empty list or a
   * private ArrayList, never null.
   */
  public static final class Content extends MessageMicro {
    public static final int HOT_ENDPOINTS_FIELD_NUMBER = 1;
    public static final int REGIONS_FIELD_NUMBER = 2;
    /**
     * Collections.emptyList() is immutable and shared, so additions must first swap in a new
     * ArrayList; addHotEndpoints and addRegions do that.
     */
    private List<Ice.Content.HotEndpoint> hotEndpoints = Collections.emptyList();
    private List<Ice.Content.Region> regions = Collections.emptyList();

    private int cachedSize = -1;

    public static Content parseFrom(CodedInputStreamMicro input)
      throws IOException
    {
      return new Content().mergeFrom(input);
    }

    public static Content parseFrom(byte[] data)
      throws InvalidProtocolBufferMicroException
    {
      return (Content)new Content().mergeFrom(data);
    }

    /**
     * Null is ignored silently. An empty list is replaced by a new ArrayList before adding,
     * because the initial emptyList() rejects additions. A list emptied by the caller through
     * getHotEndpointsList is therefore replaced rather than reused.
     */
    public Content addHotEndpoints(HotEndpoint hotEndpoint)
    {
      if (hotEndpoint == null)
        return this;
      if (this.hotEndpoints.isEmpty())
        this.hotEndpoints = new ArrayList();
      this.hotEndpoints.add(hotEndpoint);
      return this;
    }

    /**
     * Same null and empty-list handling as addHotEndpoints.
     */
    public Content addRegions(Region region)
    {
      if (region == null)
        return this;
      if (this.regions.isEmpty())
        this.regions = new ArrayList();
      this.regions.add(region);
      return this;
    }

    /**
     * Both lists go back to the shared empty list; lists handed out earlier keep their elements.
     */
    public final Content clear()
    {
      clearHotEndpoints();
      clearRegions();
      this.cachedSize = -1;
      return this;
    }

    /**
     * Replaces the list rather than emptying it. A list previously obtained from
     * getHotEndpointsList keeps its elements and is no longer tied to this message.
     */
    public Content clearHotEndpoints()
    {
      this.hotEndpoints = Collections.emptyList();
      return this;
    }

    public Content clearRegions()
    {
      this.regions = Collections.emptyList();
      return this;
    }

    public int getCachedSize()
    {
      if (this.cachedSize < 0)
        getSerializedSize();
      return this.cachedSize;
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to count minus one, which covers
     * every index on an empty list.
     */
    public HotEndpoint getHotEndpoints(int index)
    {
      return this.hotEndpoints.get(index);
    }

    public int getHotEndpointsCount()
    {
      return this.hotEndpoints.size();
    }

    /**
     * Returns the live internal list, not a copy. Changes made through an ArrayList result show up
     * in this message, while the empty list returned before any add rejects changes.
     */
    public List<Ice.Content.HotEndpoint> getHotEndpointsList()
    {
      return this.hotEndpoints;
    }

    public Region getRegions(int index)
    {
      return this.regions.get(index);
    }

    public int getRegionsCount()
    {
      return this.regions.size();
    }

    public List<Ice.Content.Region> getRegionsList()
    {
      return this.regions;
    }

    /**
     * Each element adds its own tag, length prefix and body. Two endpoints of 5 and 8 bytes give
     * (1+1+5) + (1+1+8) = 17. Empty lists add nothing.
     */
    public int getSerializedSize()
    {
      int i = 0;
      Iterator hotEndpointIterator = getHotEndpointsList().iterator();
      while (hotEndpointIterator.hasNext())
      {
        HotEndpoint hotEndpoint = (HotEndpoint)hotEndpointIterator.next();
        i += CodedOutputStreamMicro.computeMessageSize(1, hotEndpoint);
      }
      // Regions are counted after every endpoint, the same order writeTo uses.
      Iterator regionIterator = getRegionsList().iterator();
      while (regionIterator.hasNext())
      {
        Region region = (Region)regionIterator.next();
        i += CodedOutputStreamMicro.computeMessageSize(2, region);
      }
      this.cachedSize = i;
      return i;
    }

    public final boolean isInitialized()
    {
      return true;
    }

    /**
     * 10 is field 1 and 18 is field 2, both length-delimited. Each occurrence appends one element,
     * so list order follows input order. Merging into a populated Content appends after the
     * existing elements.
     */
    public Content mergeFrom(CodedInputStreamMicro input)
      throws IOException
    {
      while (true)
      {
        int i = input.readTag();
        if (i == 0)
          return this;
        switch (i)
        {
        case 10:
          HotEndpoint hotEndpoint = new HotEndpoint();
          input.readMessage(hotEndpoint);
          addHotEndpoints(hotEndpoint);
          break;
        case 18:
          Region region = new Region();
          input.readMessage(region);
          addRegions(region);
          break;
        default:
          if (!parseUnknownField(input, i))
            return this;
        }
      }
    }

    /**
     * Null leaves the list untouched. Otherwise the index must already exist: this never grows the
     * list, and on the initial immutable empty list the call fails.
     */
    public Content setHotEndpoints(int index, HotEndpoint hotEndpoint)
    {
      if (hotEndpoint == null)
        return this;
      this.hotEndpoints.set(index, hotEndpoint);
      return this;
    }

    /**
     * Same precondition as setHotEndpoints.
     */
    public Content setRegions(int index, Region region)
    {
      if (region == null)
        return this;
      this.regions.set(index, region);
      return this;
    }

    /**
     * Writes every endpoint before any region, each as its own field-1 or field-2 entry, matching
     * the counting order in getSerializedSize.
     */
    public void writeTo(CodedOutputStreamMicro output)
      throws IOException
    {
      Iterator iterator = getHotEndpointsList().iterator();
      while (iterator.hasNext())
        output.writeMessage(1, (HotEndpoint)iterator.next());
      iterator = getRegionsList().iterator();
      while (iterator.hasNext())
        output.writeMessage(2, (Region)iterator.next());
    }

    /**
     * Leaf message with two strings and an int32. Has-flags mean a set field holding its default
     * value is still written.
     */
    public static final class HotEndpoint extends MessageMicro
    {
      public static final int CITYID_FIELD_NUMBER = 2;
      public static final int NAME_FIELD_NUMBER = 1;
      public static final int PINYIN_FIELD_NUMBER = 3;
      private boolean cityidSet;
      private int cityid = 0;

      private boolean nameSet;
      private String name = "";

      private boolean pinyinSet;
      private String pinyin = "";

      /**
       * Same size cache rule as the root: -1 until computed, refreshed by each getSerializedSize.
       */
      private int cachedSize = -1;

      public static HotEndpoint parseFrom(CodedInputStreamMicro input)
        throws IOException
      {
        return new HotEndpoint().mergeFrom(input);
      }

      public static HotEndpoint parseFrom(byte[] data)
        throws InvalidProtocolBufferMicroException
      {
        return (HotEndpoint)new HotEndpoint().mergeFrom(data);
      }

      /**
       * Resets all three fields and the size cache.
       */
      public final HotEndpoint clear()
      {
        clearName();
        clearCityid();
        clearPinyin();
        this.cachedSize = -1;
        return this;
      }

      public HotEndpoint clearCityid()
      {
        this.cityidSet = false;
        this.cityid = 0;
        return this;
      }

      public HotEndpoint clearName()
      {
        this.nameSet = false;
        this.name = "";
        return this;
      }

      public HotEndpoint clearPinyin()
      {
        this.pinyinSet = false;
        this.pinyin = "";
        return this;
      }

      /**
       * Returns a stale value if fields changed after the last size computation.
       */
      public int getCachedSize()
      {
        if (this.cachedSize < 0)
          getSerializedSize();
        return this.cachedSize;
      }

      public int getCityid()
      {
        return this.cityid;
      }

      public String getName()
      {
        return this.name;
      }

      public String getPinyin()
      {
        return this.pinyin;
      }

      /**
       * String size counts UTF-8 bytes. Example: name "abc" costs 1 tag + 1 length + 3 = 5. Cityid
       * 131 costs 1 tag + 2 varint bytes = 3, since 131 needs two 7-bit groups. The total is 8.
       */
      public int getSerializedSize()
      {
        int i = 0;
        if (hasName())
          i = 0 + CodedOutputStreamMicro.computeStringSize(1, getName());
        if (hasCityid())
          i += CodedOutputStreamMicro.computeInt32Size(2, getCityid());
        if (hasPinyin())
          i += CodedOutputStreamMicro.computeStringSize(3, getPinyin());
        this.cachedSize = i;
        return i;
      }

      public boolean hasCityid()
      {
        return this.cityidSet;
      }

      public boolean hasName()
      {
        return this.nameSet;
      }

      public boolean hasPinyin()
      {
        return this.pinyinSet;
      }

      public final boolean isInitialized()
      {
        return true;
      }

      /**
       * 10 is field 1 length-delimited, 16 is field 2 varint, and 26 is field 3 length-delimited.
       * A repeated scalar tag overwrites the earlier value.
       */
      public HotEndpoint mergeFrom(CodedInputStreamMicro input)
        throws IOException
      {
        while (true)
        {
          int i = input.readTag();
          if (i == 0)
            return this;
          switch (i)
          {
          case 10:
            setName(input.readString());
            break;
          case 16:
            setCityid(input.readInt32());
            break;
          case 26:
            setPinyin(input.readString());
            break;
          default:
            if (!parseUnknownField(input, i))
              return this;
          }
        }
      }

      /**
       * Marks the field set even for 0, so writeTo still emits it.
       */
      public HotEndpoint setCityid(int cityid)
      {
        this.cityidSet = true;
        this.cityid = cityid;
        return this;
      }

      public HotEndpoint setName(String name)
      {
        this.nameSet = true;
        this.name = name;
        return this;
      }

      public HotEndpoint setPinyin(String pinyin)
      {
        this.pinyinSet = true;
        this.pinyin = pinyin;
        return this;
      }

      /**
       * Field order 1, 2, 3 matches getSerializedSize.
       */
      public void writeTo(CodedOutputStreamMicro output)
        throws IOException
      {
        if (hasName())
          output.writeString(1, getName());
        if (hasCityid())
          output.writeInt32(2, getCityid());
        if (hasPinyin())
          output.writeString(3, getPinyin());
      }
    }

    /**
     * Region carries level, name and cityid at fields 1 to 3, its RegionSecond list at field 4 and
     * pinyin at field 5.
     */
    public static final class Region extends MessageMicro
    {
      public static final int CITYID_FIELD_NUMBER = 3;
      public static final int LEVEL_FIELD_NUMBER = 1;
      public static final int NAME_FIELD_NUMBER = 2;
      public static final int PINYIN_FIELD_NUMBER = 5;
      public static final int REGION_SECONDS_FIELD_NUMBER = 4;
      private boolean cityidSet;
      private int cityid = 0;

      private boolean levelSet;
      private int level = 0;

      private boolean nameSet;
      private String name = "";

      private boolean pinyinSet;
      private String pinyin = "";

      /**
       * Follows Content's list rule: the shared empty list until the first add swaps in an
       * ArrayList.
       */
      private List<Ice.Content.Region.RegionSecond> regionSeconds = Collections.emptyList();

      private int cachedSize = -1;

      public static Region parseFrom(CodedInputStreamMicro input)
        throws IOException
      {
        return new Region().mergeFrom(input);
      }

      public static Region parseFrom(byte[] data)
        throws InvalidProtocolBufferMicroException
      {
        return (Region)new Region().mergeFrom(data);
      }

      /**
       * Null is ignored, and an empty list is replaced by a fresh ArrayList before adding.
       */
      public Region addRegionSeconds(RegionSecond regionSecond)
      {
        if (regionSecond == null)
          return this;
        if (this.regionSeconds.isEmpty())
          this.regionSeconds = new ArrayList();
        this.regionSeconds.add(regionSecond);
        return this;
      }

      /**
       * Besides the four scalars, this also resets the child list to the shared empty list.
       */
      public final Region clear()
      {
        clearLevel();
        clearName();
        clearCityid();
        clearPinyin();
        clearRegionSeconds();
        this.cachedSize = -1;
        return this;
      }

      public Region clearCityid()
      {
        this.cityidSet = false;
        this.cityid = 0;
        return this;
      }

      public Region clearLevel()
      {
        this.levelSet = false;
        this.level = 0;
        return this;
      }

      public Region clearName()
      {
        this.nameSet = false;
        this.name = "";
        return this;
      }

      public Region clearPinyin()
      {
        this.pinyinSet = false;
        this.pinyin = "";
        return this;
      }

      /**
       * Replaces rather than empties the list, so earlier results of getRegionSecondsList keep
       * their elements.
       */
      public Region clearRegionSeconds()
      {
        this.regionSeconds = Collections.emptyList();
        return this;
      }

      public int getCachedSize()
      {
        if (this.cachedSize < 0)
          getSerializedSize();
        return this.cachedSize;
      }

      public int getCityid()
      {
        return this.cityid;
      }

      public int getLevel()
      {
        return this.level;
      }

      public String getName()
      {
        return this.name;
      }

      public String getPinyin()
      {
        return this.pinyin;
      }

      /**
       * Throws IndexOutOfBoundsException when index is not below getRegionSecondsCount.
       */
      public RegionSecond getRegionSeconds(int index)
      {
        return this.regionSeconds.get(index);
      }

      public int getRegionSecondsCount()
      {
        return this.regionSeconds.size();
      }

      /**
       * Live list, not a copy, as with Content's list getters.
       */
      public List<Ice.Content.Region.RegionSecond> getRegionSecondsList()
      {
        return this.regionSeconds;
      }

      /**
       * Counts in field-number order, so the child list (field 4) falls between cityid and pinyin.
       * Example: level 2 alone gives 1 tag + 1 value byte = 2.
       */
      public int getSerializedSize()
      {
        int i = 0;
        if (hasLevel())
          i = 0 + CodedOutputStreamMicro.computeInt32Size(1, getLevel());
        if (hasName())
          i += CodedOutputStreamMicro.computeStringSize(2, getName());
        if (hasCityid())
          i += CodedOutputStreamMicro.computeInt32Size(3, getCityid());
        Iterator iterator = getRegionSecondsList().iterator();
        while (iterator.hasNext())
        {
          RegionSecond regionSecond = (RegionSecond)iterator.next();
          i += CodedOutputStreamMicro.computeMessageSize(4, regionSecond);
        }
        if (hasPinyin())
          i += CodedOutputStreamMicro.computeStringSize(5, getPinyin());
        this.cachedSize = i;
        return i;
      }

      public boolean hasCityid()
      {
        return this.cityidSet;
      }

      public boolean hasLevel()
      {
        return this.levelSet;
      }

      public boolean hasName()
      {
        return this.nameSet;
      }

      public boolean hasPinyin()
      {
        return this.pinyinSet;
      }

      public final boolean isInitialized()
      {
        return true;
      }

      /**
       * 8 is level (field 1, varint), 18 is name (2, length-delimited) and 24 is cityid (3,
       * varint). 34 carries one RegionSecond (4, length-delimited) and 42 is pinyin (5,
       * length-delimited). Scalars overwrite, while each 34 appends a child.
       */
      public Region mergeFrom(CodedInputStreamMicro input)
        throws IOException
      {
        while (true)
        {
          int i = input.readTag();
          if (i == 0)
            return this;
          switch (i)
          {
          case 8:
            setLevel(input.readInt32());
            break;
          case 18:
            setName(input.readString());
            break;
          case 24:
            setCityid(input.readInt32());
            break;
          case 34:
            RegionSecond regionSecond = new RegionSecond();
            input.readMessage(regionSecond);
            addRegionSeconds(regionSecond);
            break;
          case 42:
            setPinyin(input.readString());
            break;
          default:
            if (!parseUnknownField(input, i))
              return this;
          }
        }
      }

      public Region setCityid(int cityid)
      {
        this.cityidSet = true;
        this.cityid = cityid;
        return this;
      }

      public Region setLevel(int level)
      {
        this.levelSet = true;
        this.level = level;
        return this;
      }

      public Region setName(String name)
      {
        this.nameSet = true;
        this.name = name;
        return this;
      }

      public Region setPinyin(String pinyin)
      {
        this.pinyinSet = true;
        this.pinyin = pinyin;
        return this;
      }

      /**
       * Null is ignored and the index must already exist, as in Content.setHotEndpoints.
       */
      public Region setRegionSeconds(int index, RegionSecond regionSecond)
      {
        if (regionSecond == null)
          return this;
        this.regionSeconds.set(index, regionSecond);
        return this;
      }

      /**
       * Emits the children between cityid and pinyin, so the bytes match what getSerializedSize
       * counted.
       */
      public void writeTo(CodedOutputStreamMicro output)
        throws IOException
      {
        if (hasLevel())
          output.writeInt32(1, getLevel());
        if (hasName())
          output.writeString(2, getName());
        if (hasCityid())
          output.writeInt32(3, getCityid());
        Iterator iterator = getRegionSecondsList().iterator();
        while (iterator.hasNext())
          output.writeMessage(4, (RegionSecond)iterator.next());
        if (hasPinyin())
          output.writeString(5, getPinyin());
      }

      /**
       * Adds a bool at field 4 and a RegionThird list at field 5, which pushes pinyin to field 6.
       */
      public static final class RegionSecond extends MessageMicro
      {
        public static final int CITYID_FIELD_NUMBER = 3;
        public static final int IS_PARENT_FIELD_NUMBER = 4;
        public static final int LEVEL_FIELD_NUMBER = 1;
        public static final int NAME_FIELD_NUMBER = 2;
        public static final int PINYIN_FIELD_NUMBER = 6;
        public static final int REGION_THIRDS_FIELD_NUMBER = 5;
        private boolean cityidSet;
        private int cityid = 0;

        private boolean isParentSet;
        private boolean isParent = false;

        private boolean levelSet;
        private int level = 0;

        private boolean nameSet;
        private String name = "";

        private boolean pinyinSet;
        private String pinyin = "";

        /**
         * Same shared-empty-list starting state as the other repeated fields.
         */
        private List<Ice.Content.Region.RegionSecond.RegionThird> regionThirds = Collections.emptyList();

        private int cachedSize = -1;

        public static RegionSecond parseFrom(CodedInputStreamMicro input)
          throws IOException
        {
          return new RegionSecond().mergeFrom(input);
        }

        public static RegionSecond parseFrom(byte[] data)
          throws InvalidProtocolBufferMicroException
        {
          return (RegionSecond)new RegionSecond().mergeFrom(data);
        }

        /**
         * Null is ignored, and an empty list is swapped for an ArrayList before the add.
         */
        public RegionSecond addRegionThirds(RegionThird regionThird)
        {
          if (regionThird == null)
            return this;
          if (this.regionThirds.isEmpty())
            this.regionThirds = new ArrayList();
          this.regionThirds.add(regionThird);
          return this;
        }

        /**
         * Clears all five scalars and the child list, then the size cache.
         */
        public final RegionSecond clear()
        {
          clearLevel();
          clearName();
          clearCityid();
          clearIsParent();
          clearPinyin();
          clearRegionThirds();
          this.cachedSize = -1;
          return this;
        }

        public RegionSecond clearCityid()
        {
          this.cityidSet = false;
          this.cityid = 0;
          return this;
        }

        public RegionSecond clearIsParent()
        {
          this.isParentSet = false;
          this.isParent = false;
          return this;
        }

        public RegionSecond clearLevel()
        {
          this.levelSet = false;
          this.level = 0;
          return this;
        }

        public RegionSecond clearName()
        {
          this.nameSet = false;
          this.name = "";
          return this;
        }

        public RegionSecond clearPinyin()
        {
          this.pinyinSet = false;
          this.pinyin = "";
          return this;
        }

        /**
         * Installs the shared empty list, detaching any list handed out earlier.
         */
        public RegionSecond clearRegionThirds()
        {
          this.regionThirds = Collections.emptyList();
          return this;
        }

        public int getCachedSize()
        {
          if (this.cachedSize < 0)
            getSerializedSize();
          return this.cachedSize;
        }

        public int getCityid()
        {
          return this.cityid;
        }

        public boolean getIsParent()
        {
          return this.isParent;
        }

        public int getLevel()
        {
          return this.level;
        }

        public String getName()
        {
          return this.name;
        }

        public String getPinyin()
        {
          return this.pinyin;
        }

        /**
         * Index must be below getRegionThirdsCount, or IndexOutOfBoundsException is thrown.
         */
        public RegionThird getRegionThirds(int index)
        {
          return this.regionThirds.get(index);
        }

        public int getRegionThirdsCount()
        {
          return this.regionThirds.size();
        }

        public List<Ice.Content.Region.RegionSecond.RegionThird> getRegionThirdsList()
        {
          return this.regionThirds;
        }

        /**
         * A set bool costs 2 bytes, one tag and one value byte, whether true or false. Example:
         * level 1, isParent false and no children give 2 + 2 = 4.
         */
        public int getSerializedSize()
        {
          int i = 0;
          if (hasLevel())
            i = 0 + CodedOutputStreamMicro.computeInt32Size(1, getLevel());
          if (hasName())
            i += CodedOutputStreamMicro.computeStringSize(2, getName());
          if (hasCityid())
            i += CodedOutputStreamMicro.computeInt32Size(3, getCityid());
          if (hasIsParent())
            i += CodedOutputStreamMicro.computeBoolSize(4, getIsParent());
          // Each RegionThird adds its tag, length prefix and its own computed size.
          Iterator iterator = getRegionThirdsList().iterator();
          while (iterator.hasNext())
          {
            RegionThird regionThird = (RegionThird)iterator.next();
            i += CodedOutputStreamMicro.computeMessageSize(5, regionThird);
          }
          if (hasPinyin())
            i += CodedOutputStreamMicro.computeStringSize(6, getPinyin());
          this.cachedSize = i;
          return i;
        }

        public boolean hasCityid()
        {
          return this.cityidSet;
        }

        public boolean hasIsParent()
        {
          return this.isParentSet;
        }

        public boolean hasLevel()
        {
          return this.levelSet;
        }

        public boolean hasName()
        {
          return this.nameSet;
        }

        public boolean hasPinyin()
        {
          return this.pinyinSet;
        }

        public final boolean isInitialized()
        {
          return true;
        }

        /**
         * 32 is field 4 varint (the bool), 42 is field 5 carrying one RegionThird, and 50 is field
         * 6 (pinyin). Tag 42 means pinyin in Region and RegionThird, so tags are only meaningful
         * per message type.
         */
        public RegionSecond mergeFrom(CodedInputStreamMicro input)
          throws IOException
        {
          while (true)
          {
            int i = input.readTag();
            if (i == 0)
              return this;
            switch (i)
            {
            case 8:
              setLevel(input.readInt32());
              break;
            case 18:
              setName(input.readString());
              break;
            case 24:
              setCityid(input.readInt32());
              break;
            case 32:
              setIsParent(input.readBool());
              break;
            case 42:
              RegionThird regionThird = new RegionThird();
              input.readMessage(regionThird);
              addRegionThirds(regionThird);
              break;
            case 50:
              setPinyin(input.readString());
              break;
            default:
              if (!parseUnknownField(input, i))
                return this;
            }
          }
        }

        public RegionSecond setCityid(int cityid)
        {
          this.cityidSet = true;
          this.cityid = cityid;
          return this;
        }

        /**
         * Setting false still marks the field present, so the false value gets written.
         */
        public RegionSecond setIsParent(boolean isParent)
        {
          this.isParentSet = true;
          this.isParent = isParent;
          return this;
        }

        public RegionSecond setLevel(int level)
        {
          this.levelSet = true;
          this.level = level;
          return this;
        }

        public RegionSecond setName(String name)
        {
          this.nameSet = true;
          this.name = name;
          return this;
        }

        public RegionSecond setPinyin(String pinyin)
        {
          this.pinyinSet = true;
          this.pinyin = pinyin;
          return this;
        }

        /**
         * Never grows the list: the index must exist, and null is ignored.
         */
        public RegionSecond setRegionThirds(int index, RegionThird regionThird)
        {
          if (regionThird == null)
            return this;
          this.regionThirds.set(index, regionThird);
          return this;
        }

        /**
         * Writes fields 1 to 6 in order, with the children at 5, mirroring getSerializedSize.
         */
        public void writeTo(CodedOutputStreamMicro output)
          throws IOException
        {
          if (hasLevel())
            output.writeInt32(1, getLevel());
          if (hasName())
            output.writeString(2, getName());
          if (hasCityid())
            output.writeInt32(3, getCityid());
          if (hasIsParent())
            output.writeBool(4, getIsParent());
          Iterator iterator = getRegionThirdsList().iterator();
          while (iterator.hasNext())
            output.writeMessage(5, (RegionThird)iterator.next());
          if (hasPinyin())
            output.writeString(6, getPinyin());
        }

        /**
         * Leaf of the region tree: the same scalars as RegionSecond, with no child list and pinyin
         * at field 5.
         */
        public static final class RegionThird extends MessageMicro
        {
          public static final int CITYID_FIELD_NUMBER = 3;
          public static final int IS_PARENT_FIELD_NUMBER = 4;
          public static final int LEVEL_FIELD_NUMBER = 1;
          public static final int NAME_FIELD_NUMBER = 2;
          public static final int PINYIN_FIELD_NUMBER = 5;
          private boolean cityidSet;
          private int cityid = 0;

          private boolean isParentSet;
          private boolean isParent = false;

          private boolean levelSet;
          private int level = 0;

          private boolean nameSet;
          private String name = "";

          private boolean pinyinSet;
          private String pinyin = "";

          /**
           * -1 until the first size computation; clear restores it.
           */
          private int cachedSize = -1;

          public static RegionThird parseFrom(CodedInputStreamMicro input)
            throws IOException
          {
            return new RegionThird().mergeFrom(input);
          }

          public static RegionThird parseFrom(byte[] data)
            throws InvalidProtocolBufferMicroException
          {
            return (RegionThird)new RegionThird().mergeFrom(data);
          }

          /**
           * Resets all five fields and the cache.
           */
          public final RegionThird clear()
          {
            clearLevel();
            clearName();
            clearCityid();
            clearIsParent();
            clearPinyin();
            this.cachedSize = -1;
            return this;
          }

          public RegionThird clearCityid()
          {
            this.cityidSet = false;
            this.cityid = 0;
            return this;
          }

          public RegionThird clearIsParent()
          {
            this.isParentSet = false;
            this.isParent = false;
            return this;
          }

          public RegionThird clearLevel()
          {
            this.levelSet = false;
            this.level = 0;
            return this;
          }

          public RegionThird clearName()
          {
            this.nameSet = false;
            this.name = "";
            return this;
          }

          public RegionThird clearPinyin()
          {
            this.pinyinSet = false;
            this.pinyin = "";
            return this;
          }

          public int getCachedSize()
          {
            if (this.cachedSize < 0)
              getSerializedSize();
            return this.cachedSize;
          }

          public int getCityid()
          {
            return this.cityid;
          }

          public boolean getIsParent()
          {
            return this.isParent;
          }

          public int getLevel()
          {
            return this.level;
          }

          public String getName()
          {
            return this.name;
          }

          public String getPinyin()
          {
            return this.pinyin;
          }

          /**
           * Example: name "ab" and isParent true give (1+1+2) + (1+1) = 6. Unset fields add
           * nothing.
           */
          public int getSerializedSize()
          {
            int i = 0;
            if (hasLevel())
              i = 0 + CodedOutputStreamMicro.computeInt32Size(1, getLevel());
            if (hasName())
              i += CodedOutputStreamMicro.computeStringSize(2, getName());
            if (hasCityid())
              i += CodedOutputStreamMicro.computeInt32Size(3, getCityid());
            if (hasIsParent())
              i += CodedOutputStreamMicro.computeBoolSize(4, getIsParent());
            if (hasPinyin())
              i += CodedOutputStreamMicro.computeStringSize(5, getPinyin());
            this.cachedSize = i;
            return i;
          }

          public boolean hasCityid()
          {
            return this.cityidSet;
          }

          public boolean hasIsParent()
          {
            return this.isParentSet;
          }

          public boolean hasLevel()
          {
            return this.levelSet;
          }

          public boolean hasName()
          {
            return this.nameSet;
          }

          public boolean hasPinyin()
          {
            return this.pinyinSet;
          }

          public final boolean isInitialized()
          {
            return true;
          }

          /**
           * Tag 42 here is pinyin as a length-delimited string, not a child message as in
           * RegionSecond. Other tags match RegionSecond's scalar fields.
           */
          public RegionThird mergeFrom(CodedInputStreamMicro input)
            throws IOException
          {
            while (true)
            {
              int i = input.readTag();
              if (i == 0)
                return this;
              switch (i)
              {
              case 8:
                setLevel(input.readInt32());
                break;
              case 18:
                setName(input.readString());
                break;
              case 24:
                setCityid(input.readInt32());
                break;
              case 32:
                setIsParent(input.readBool());
                break;
              case 42:
                setPinyin(input.readString());
                break;
              default:
                // Unknown tags, including RegionSecond's 50, go to parseUnknownField; a false
                // result stops parsing early.
                if (!parseUnknownField(input, i))
                  return this;
              }
            }
          }

          public RegionThird setCityid(int cityid)
          {
            this.cityidSet = true;
            this.cityid = cityid;
            return this;
          }

          public RegionThird setIsParent(boolean isParent)
          {
            this.isParentSet = true;
            this.isParent = isParent;
            return this;
          }

          public RegionThird setLevel(int level)
          {
            this.levelSet = true;
            this.level = level;
            return this;
          }

          public RegionThird setName(String name)
          {
            this.nameSet = true;
            this.name = name;
            return this;
          }

          public RegionThird setPinyin(String pinyin)
          {
            this.pinyinSet = true;
            this.pinyin = pinyin;
            return this;
          }

          /**
           * Fields go out as 1 to 5 in ascending order.
           */
          public void writeTo(CodedOutputStreamMicro output)
            throws IOException
          {
            if (hasLevel())
              output.writeInt32(1, getLevel());
            if (hasName())
              output.writeString(2, getName());
            if (hasCityid())
              output.writeInt32(3, getCityid());
            if (hasIsParent())
              output.writeBool(4, getIsParent());
            if (hasPinyin())
              output.writeString(5, getPinyin());
          }
        }
      }
    }
  }

  /**
   * Carries one int32 at field 1, guarded by a has-flag.
   */
  public static final class Option extends MessageMicro
  {
    public static final int ERROR_FIELD_NUMBER = 1;
    private boolean errorSet;
    private int error = 0;

    private int cachedSize = -1;

    public static Option parseFrom(CodedInputStreamMicro input)
      throws IOException
    {
      return new Option().mergeFrom(input);
    }

    public static Option parseFrom(byte[] data)
      throws InvalidProtocolBufferMicroException
    {
      return (Option)new Option().mergeFrom(data);
    }

    /**
     * Resets the error field and the size cache.
     */
    public final Option clear()
    {
      clearError();
      this.cachedSize = -1;
      return this;
    }

    public Option clearError()
    {
      this.errorSet = false;
      this.error = 0;
      return this;
    }

    public int getCachedSize()
    {
      if (this.cachedSize < 0)
        getSerializedSize();
      return this.cachedSize;
    }

    public int getError()
    {
      return this.error;
    }

    /**
     * Int32 values use plain varints. Error 5 gives 1 tag + 1 byte = 2, while -1 gives 1 + 10 =
     * 11, because negative int32 values are sign-extended to 64 bits.
     */
    public int getSerializedSize()
    {
      int i = 0;
      if (hasError())
        i = 0 + CodedOutputStreamMicro.computeInt32Size(1, getError());
      this.cachedSize = i;
      return i;
    }

    public boolean hasError()
    {
      return this.errorSet;
    }

    public final boolean isInitialized()
    {
      return true;
    }

    /**
     * 8 is field 1 as a varint; a later occurrence overwrites an earlier one.
     */
    public Option mergeFrom(CodedInputStreamMicro input)
      throws IOException
    {
      while (true)
      {
        int i = input.readTag();
        if (i == 0)
          return this;
        switch (i)
        {
        case 8:
          setError(input.readInt32());
          break;
        default:
          if (!parseUnknownField(input, i))
            return this;
        }
      }
    }

    /**
     * Sets the flag even for 0, so an explicit zero is still written.
     */
    public Option setError(int error)
    {
      this.errorSet = true;
      this.error = error;
      return this;
    }

    /**
     * Writes nothing when error is unset, matching a computed size of 0.
     */
    public void writeTo(CodedOutputStreamMicro output)
      throws IOException
    {
      if (hasError())
        output.writeInt32(1, getError());
    }
  }
}
