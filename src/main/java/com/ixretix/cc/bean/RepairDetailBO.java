/*
 * Carries the full detail of one repair request: the reporter's name, phone number and report
 * text, its category, current status and times, the image list, the status history, the
 * evaluation, feedback, maintainer and director sub-objects, and a deletion flag. It extends
 * BaseBO and chains to it in both directions. writeToParcel first calls BaseBO's writer and then
 * appends its own fields, and the Parcel constructor calls super(in) before reading them back in
 * the same order. Nested objects go through writeParcelable, which stores their class name, except
 * the status list, which uses writeTypedList and needs RepairStatusBO.CREATOR to be read.
 */
package com.ixretix.cc.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class RepairDetailBO extends BaseBO {

    private RepairEvaluationBO evaluation;  // 用户评价
    private RepairFeedbackBO feedback;      // 返馈信息
    private RepairMaintainerBO maintainer;  // 维修师傅
    private String date_time;
    private String name;                    // 姓名
    private String phone_number;            // 手机号码
    private String content;                 // 报修内容
    private String current_status;          // 当前状态
    private String feedback_time;           // 完成时间
    private String classification;          // 故障类别
    private ArrayList<String> image_list;   // 文件图片
    private List<RepairStatusBO> status;    // 状态跟踪
    private boolean is_delete;              // 是否删除任务
    private RepairDirectorBO director;      // 调度管理员

    public boolean is_delete() { return is_delete; }

    public void setIs_delete(boolean is_delete) { this.is_delete = is_delete; }

    public RepairEvaluationBO getEvaluation() { return evaluation; }

    public void setEvaluation(RepairEvaluationBO evaluation) { this.evaluation = evaluation; }

    public RepairFeedbackBO getFeedback() { return feedback; }

    public void setFeedback(RepairFeedbackBO feedback) { this.feedback = feedback; }

    public RepairMaintainerBO getMaintainer() { return maintainer; }

    public void setMaintainer(RepairMaintainerBO maintainer) { this.maintainer = maintainer; }

    public String getDate_time() { return date_time; }

    public void setDate_time(String date_time) { this.date_time = date_time; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getPhone_number() { return phone_number; }

    public void setPhone_number(String phone_number) { this.phone_number = phone_number; }

    public String getContent() { return content; }

    public void setContent(String content) { this.content = content; }

    public String getCurrent_status() { return current_status; }

    public void setCurrent_status(String current_status) { this.current_status = current_status; }

    public String getFeedback_time() { return feedback_time; }

    public void setFeedback_time(String feedback_time) { this.feedback_time = feedback_time; }

    public String getClassification() { return classification; }

    public void setClassification(String classification) { this.classification = classification; }

    public ArrayList<String> getImage_list() { return image_list; }

    public void setImage_list(ArrayList<String> image_list) { this.image_list = image_list; }

    public List<RepairStatusBO> getStatus() { return status; }

    public void setStatus(List<RepairStatusBO> status) { this.status = status; }

    public RepairDirectorBO getDirector() { return director;}

    public void setDirector(RepairDirectorBO director) { this.director = director;}

    /**
     * No-argument constructor; the object fields stay null and is_delete stays false until set.
     */
    public RepairDetailBO() { }

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    public int describeContents() { return 0; }

    public void writeToParcel(Parcel dest, int flags) {
        // BaseBO's fields must be written first because the constructor reads them first through
        // super(in); moving this call would shift every later read.
        super.writeToParcel(dest, flags);
        // Each nested object is written with its class name, so any of them may be null and will
        // be read back as null.
        dest.writeParcelable(this.evaluation, flags);
        dest.writeParcelable(this.feedback, flags);
        dest.writeParcelable(this.maintainer, flags);
        dest.writeString(this.date_time);
        dest.writeString(this.name);
        dest.writeString(this.phone_number);
        dest.writeString(this.content);
        dest.writeString(this.current_status);
        dest.writeString(this.feedback_time);
        dest.writeString(this.classification);
        // A null image list is written as length -1 and comes back null from
        // createStringArrayList.
        dest.writeStringList(this.image_list);
        // writeTypedList stores each RepairStatusBO without its class name, which is why the
        // reader must be given RepairStatusBO.CREATOR explicitly.
        dest.writeTypedList(this.status);
        // director and is_delete come after the status list, and the constructor reads them at the
        // same position.
        dest.writeParcelable(this.director, flags);
        dest.writeByte((byte) (this.is_delete ? 1 : 0));
    }

    /**
     * Mirrors writeToParcel field for field after BaseBO has read its own part.
     */
    protected RepairDetailBO(Parcel in) {
        super(in);
        this.evaluation = in.readParcelable(RepairEvaluationBO.class.getClassLoader());
        this.feedback = in.readParcelable(RepairFeedbackBO.class.getClassLoader());
        this.maintainer = in.readParcelable(RepairMaintainerBO.class.getClassLoader());
        this.date_time = in.readString();
        this.name = in.readString();
        this.phone_number = in.readString();
        this.content = in.readString();
        this.current_status = in.readString();
        this.feedback_time = in.readString();
        this.classification = in.readString();
        this.image_list = in.createStringArrayList();
        // Rebuilds the status history with RepairStatusBO's own creator; a list written as null
        // comes back null.
        this.status = in.createTypedArrayList(RepairStatusBO.CREATOR);
        this.director = in.readParcelable(RepairDirectorBO.class.getClassLoader());
        // Any nonzero byte is taken as true, matching the 1/0 byte written above.
        this.is_delete = in.readByte() != 0;
    }

    public static final Parcelable.Creator<RepairDetailBO> CREATOR = new Parcelable.Creator<RepairDetailBO>() {
        public RepairDetailBO createFromParcel(Parcel source) {
            return new RepairDetailBO(source);
        }

        public RepairDetailBO[] newArray(int size) {
            return new RepairDetailBO[size];
        }
    };
}
