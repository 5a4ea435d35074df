package com.baidu.entity.pb;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Route ETA message CostList (micro-protobuf): the travel times of one route at the sampled
 * departure times, repeated field 1 (int64, seconds).
 */
public final class CostList extends MessageMicro {
    private List<Long> costList = Collections.emptyList();

    public CostList addCostList(long value) {
        if (costList.isEmpty()) {
            costList = new ArrayList<>();
        }
        costList.add(value);
        return this;
    }

    public long getCostList(int index) {
        return costList.get(index);
    }

    public int getCostListCount() {
        return costList.size();
    }

    public List<Long> getCostListList() {
        return costList;
    }

    @Override
    public int getSerializedSize() {
        int size = 0;
        for (long v : costList) {
            size += CodedOutputStreamMicro.computeInt64Size(1, v);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
        for (long v : costList) {
            output.writeInt64(1, v);
        }
    }

    @Override
    public CostList mergeFrom(CodedInputStreamMicro input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                addCostList(input.readInt64());
            } else if (!parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
