package com.baidu.che.codriver.module.train;

/**
 * One train of the list with the day asked for and the list's token: what the seat detail shows.
 */
public class TrainDetailViewModel {
    public final TrainTicketPayload.TrainTicketStructure ticket;
    public final String departureDate;
    public final String token;

    public TrainDetailViewModel(TrainTicketPayload.TrainTicketStructure ticket, String departureDate, String token) {
        this.ticket = ticket;
        this.departureDate = departureDate;
        this.token = token;
    }

    /** "G101  北京南 08:00 → 上海虹桥 12:30". */
    public String getSummary() {
        return ticket.trainNo + "  " + ticket.departureStation + " " + ticket.departureTime
                + " → " + ticket.arrivalStation + " " + ticket.arrivalTime;
    }
}
