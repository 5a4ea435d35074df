#!/usr/bin/env bash
# errors.sh REL_PATH : the compile errors logged for a file in the last settle run (run from a worktree root)
grep -h -A2 -E "$1:[0-9]+(:[0-9]+)?: error" target/settle/klog.* target/settle/jlog.* 2>/dev/null | head -${2:-60}
