/*
 * Describes a RenderScript struct of two 32-bit ints, width at byte 0 and height at byte 4, and
 * manages an allocation of them alongside a Java-side Item mirror. Setters always change the
 * mirror. When copyNow is true, they also write into a whole-array staging FieldPacker and upload
 * the element or single field immediately; otherwise copyAll later packs all items and uploads
 * them in one call. Static factories build the allocation in one or two dimensions, or from a
 * caller's Type.Builder after a layout check. ScriptC_StackBlur.set_sizeStruct packs an Item in
 * the same width-then-height order.
 */
package com.baidu.atomlibrary.blur;

import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.FieldPacker;
import android.renderscript.RSIllegalArgumentException;
import android.renderscript.RenderScript;
import android.renderscript.Script;
import android.renderscript.Type;

import java.lang.ref.WeakReference;

/**
 * RenderScript field binding of the SizeStruct type (width, height), with synchronized accessors
 */
 public class ScriptField_SizeStruct extends Script.FieldBase {
     /**
      * Holds one element; width and height are package-private and start at 0. SIZE_BYTES counts
      * two 4-byte ints.
      */
     static public class Item {
         public final static int SIZE_BYTES = 8;
         int width;
         int height;

         Item() {}
     }

     /**
      * Created on first write with one slot per X cell; unset slots stay null.
      */
     private Item items[];
     /**
      * Staging buffer for the whole array: element n occupies bytes n * 8 to n * 8 + 7.
      */
     private FieldPacker fieldPacker = null;

     static public Element createElement(RenderScript rs) {
         Element.Builder eb = new Element.Builder(rs);
         eb.add(Element.I32(rs), "width");
         eb.add(Element.I32(rs), "height");
         Element e = eb.create();
         return e;
     }

     private static WeakReference<Element> elementCache = new WeakReference<Element>(null);
     /**
      * Used only by the static factories, which assign mAllocation themselves.
      */
     private ScriptField_SizeStruct(RenderScript rs) {
         mElement = createElement(rs);
     }

     /**
      * init creates the backing allocation with count elements.
      */
     public ScriptField_SizeStruct(RenderScript rs, int count) {
         mElement = createElement(rs);
         this.init(rs, count);
     }

     public ScriptField_SizeStruct(RenderScript rs, int count, int usages) {
         mElement = createElement(rs);
         this.init(rs, count, usages);
     }

     static public ScriptField_SizeStruct create1D(RenderScript rs, int dimX, int usages) {
         ScriptField_SizeStruct obj = new ScriptField_SizeStruct(rs);
         obj.mAllocation = Allocation.createSized(rs, obj.mElement, dimX, usages);
         return obj;
     }

     static public ScriptField_SizeStruct create1D(RenderScript rs, int dimX) {
         return create1D(rs, dimX, Allocation.USAGE_SCRIPT);
     }

     static public ScriptField_SizeStruct create2D(RenderScript rs, int dimX, int dimY) {
         return create2D(rs, dimX, dimY, Allocation.USAGE_SCRIPT);
     }

     static public ScriptField_SizeStruct create2D(RenderScript rs, int dimX, int dimY, int usages) {
         ScriptField_SizeStruct obj = new ScriptField_SizeStruct(rs);
         Type.Builder b = new Type.Builder(rs, obj.mElement);
         b.setX(dimX);
         b.setY(dimY);
         Type t = b.create();
         obj.mAllocation = Allocation.createTyped(rs, t, usages);
         return obj;
     }

     static public Type.Builder createTypeBuilder(RenderScript rs) {
         Element e = createElement(rs);
         return new Type.Builder(rs, e);
     }

     /**
      * The caller's type must have this struct's layout, or RSIllegalArgumentException is thrown
      * before any allocation is made.
      */
     static public ScriptField_SizeStruct createCustom(RenderScript rs, Type.Builder tb, int usages) {
         ScriptField_SizeStruct obj = new ScriptField_SizeStruct(rs);
         Type t = tb.create();
         if (!sameLayout(t.getElement(), obj.mElement)) {
             throw new RSIllegalArgumentException("Type.Builder did not match expected element type.");
         }
         obj.mAllocation = Allocation.createTyped(rs, t, usages);
         return obj;
     }

     /**
      * Identical objects match at once. Otherwise size, field count, names and types are compared
      * position by position; two floats named width and height give the same 8 bytes but fail the
      * type check.
      */
     private static boolean sameLayout(Element a, Element b) {
         if (a == b) return true;
         if (a.getBytesSize() != b.getBytesSize() || a.getSubElementCount() != b.getSubElementCount()) {
             return false;
         }
         for (int i = 0; i < a.getSubElementCount(); i++) {
             if (!a.getSubElementName(i).equals(b.getSubElementName(i))
                     || !a.getSubElement(i).isCompatible(b.getSubElement(i))) {
                 return false;
             }
         }
         return true;
     }

     private void pack(Item i, FieldPacker fp) {
         fp.addI32(i.width);
         fp.addI32(i.height);
     }

     /**
      * For index 5 the buffer is reset to 5 * 8 = 40, so only bytes 40 to 47 are rewritten.
      */
     private void pack(Item i, int index) {
         if (fieldPacker == null) {
             fieldPacker = new FieldPacker(mElement.getBytesSize() * getType().getX());
         }
         fieldPacker.reset(index * mElement.getBytesSize());
         pack(i, fieldPacker);
     }

     /**
      * Keeps the item by reference. With copyNow, both the staging buffer and the allocation
      * element at index are updated; out-of-range indexes throw ArrayIndexOutOfBoundsException.
      */
     synchronized public void set(Item i, int index, boolean copyNow) {
         if (items == null) items = new Item[getType().getX()];
         items[index] = i;
         if (copyNow) {
             pack(i, index);
             FieldPacker fp = new FieldPacker(mElement.getBytesSize());
             pack(i, fp);
             mAllocation.setFromFieldPacker(index, fp);
         }
     }

     synchronized public Item get(int index) {
         if (items == null) return null;
         return items[index];
     }

     /**
      * Creates a missing item so one field can be set alone. With copyNow, width goes to staging
      * offset 8 * index and to component 0 of that element only.
      */
     synchronized public void set_width(int index, int v, boolean copyNow) {
         if (fieldPacker == null) {
             fieldPacker = new FieldPacker(mElement.getBytesSize() * getType().getX());
         }
         if (items == null) {
             items = new Item[getType().getX()];
         }
         if (items[index] == null) {
             items[index] = new Item();
         }
         items[index].width = v;
         if (copyNow) {
             fieldPacker.reset(mElement.getBytesSize() * index + 0);
             fieldPacker.addI32(v);
             FieldPacker fp = new FieldPacker(4);
             fp.addI32(v);
             mAllocation.setFromFieldPacker(index, 0, fp);
         }
     }

     /**
      * Component 1, at staging offset 8 * index + 4; for index 2 that is 20.
      */
     synchronized public void set_height(int index, int v, boolean copyNow) {
         if (fieldPacker == null) {
             fieldPacker = new FieldPacker(mElement.getBytesSize() * getType().getX());
         }
         if (items == null) {
             items = new Item[getType().getX()];
         }
         if (items[index] == null) {
             items[index] = new Item();
         }
         items[index].height = v;
         if (copyNow) {
             fieldPacker.reset(mElement.getBytesSize() * index + 4);
             fieldPacker.addI32(v);
             FieldPacker fp = new FieldPacker(4);
             fp.addI32(v);
             mAllocation.setFromFieldPacker(index, 1, fp);
         }
     }

     /**
      * Returns 0 before any slot is set; after that, the indexed slot must hold an item, or a
      * NullPointerException follows.
      */
     synchronized public int get_width(int index) {
         if (items == null) return 0;
         return items[index].width;
     }
     synchronized public int get_height(int index) {
         if (items == null) return 0;
         return items[index].height;
     }

     /**
      * Every slot must hold an item before this call; all are repacked, then the whole buffer is
      * uploaded from element 0.
      */
     synchronized public void copyAll() {
         for (int i = 0; i < items.length; i++) {
             pack(items[i], i);
         }
         mAllocation.setFromFieldPacker(0, fieldPacker);
     }
 }
